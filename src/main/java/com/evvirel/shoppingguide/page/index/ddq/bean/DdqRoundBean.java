/*
 * Holds one sale round: its id, start-time text and a state code, which getStateText turns into a
 * label.
 */
package com.evvirel.shoppingguide.page.index.ddq.bean;

/**
 * 哚哚抢的一个场次：开始时间与状态
 */
public class DdqRoundBean {
    public static final int STATE_OVER = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_COMING = 2;
    private String round;
    private String start_time;
    private int state;

    public String getRound() {
        return round;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getState() {
        return state;
    }

    public String getStateText() {
        // STATE_OVER and STATE_ON get their own labels; any other code, not only STATE_COMING,
        // gets the upcoming label.
        return state == STATE_OVER ? "已开抢" : state == STATE_ON ? "抢购中" : "即将开始";
    }
}

/*
 * Loads the list of rounds, then builds a pager with one goods-list page per round and a title
 * indicator, both opened on the round that is on sale. The loading layout shows while the request
 * runs. On failure the error layout shows, and its button starts the same load again. Indicator
 * and pager are kept in step in both directions.
 */
package com.evvirel.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.index.ddq.IndexDdqView;
import com.evvirel.shoppingguide.page.index.ddq.bean.DdqRoundBean;
import com.evvirel.shoppingguide.ui.fragment.GoodsListFragment;
import com.evvirel.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.evvirel.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 哚哚抢：场次指示条与每个场次一页商品，默认选中正在抢购的场次
 */
public class IndexDdqPresenter implements IndexPresenter {
    /**
     * Passed to every round's GoodsListFragment as its from-type.
     */
    public static final int FROM_TYPE_DDQ = 20003;
    private final IndexDdqView view;

    public IndexDdqPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.load(ApiClient.service().fetchRounds(RequestEncoder.params(view.getHostActivity(), "ddq/rounds")),
                new Action1<ApiResponse<List<DdqRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<DdqRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexDdqPresenter-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The listener is set on each failure and just reruns loadData, which
                        // hides the error layout again.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    private void showRounds(final List<DdqRoundBean> rounds) {
        List<String> titles = new ArrayList<>();
        // Defaults to the first round; the loop keeps the last STATE_ON round, so states [OVER,
        // ON, COMING] give 1 and a list with no ON round gives 0.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            // Each title has two lines: the start time above and the state label below.
            titles.add(rounds.get(i).getStart_time() + "\n" + rounds.get(i).getStateText());
            if (rounds.get(i).getState() == DdqRoundBean.STATE_ON) {
                current = i;
            }
        }
        final RecyclerIndicatorView indicator = view.getIndicator();
        final ViewPager pager = view.getViewPager();
        indicator.setItems(titles, current);
        pager.setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fragments are made lazily from the captured list and keyed by round id, so that
                // list must not change while the pager uses it.
                return GoodsListFragment.newInstance("ddq/goods", "round", rounds.get(position).getRound(), FROM_TYPE_DDQ);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Jumps without animation, before the page listener is added, so the indicator, already
        // set to current by setItems, gets no extra callback.
        pager.setCurrentItem(current, false);
        indicator.setOnItemSelectedListener(new RecyclerIndicatorView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // An indicator tap moves the pager; the pager's page change then calls setSelected
                // back on the indicator.
                pager.setCurrentItem(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelected(position);
            }
        });
    }
}

/*
 * Holds one module's data from the server: a title and subtitle with color strings, a count-down
 * flag and its goods. Each goods item adds an overdue value to the shared goods model.
 */
package com.evvirel.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 模块的一条数据：标题、副标题与其商品
 */
public class HomePageModulesDataBean {
    private TitleBean title;
    private SubtitleBean subtitle;
    // 1 - 显示倒计时
    private int show_count_down;
    private List<NormGoodsBean> goods_list;

    public TitleBean getTitle() {
        return title;
    }

    public SubtitleBean getSubtitle() {
        return subtitle;
    }

    public int getShow_count_down() {
        return show_count_down;
    }

    public List<NormGoodsBean> getGoods_list() {
        return goods_list;
    }

    /**
     * 文字及其颜色（起止渐变色）和背景色（起止渐变色）
     */
    public static class TitleBean {
        private String text;
        /**
         * Colors are kept as strings here; nothing in this class parses them.
         */
        private String color_start;
        private String color_end;
        private String bg_start;
        private String bg_end;

        public String getText() {
            return text;
        }

        public String getColor_start() {
            return color_start;
        }

        public String getColor_end() {
            return color_end;
        }

        public String getBg_start() {
            return bg_start;
        }

        public String getBg_end() {
            return bg_end;
        }
    }

    /**
     * Adds nothing, so a subtitle has the same text and color fields as a title.
     */
    public static class SubtitleBean extends TitleBean {
    }

    /**
     * 模块商品；overdue为0表示已下架
     */
    public static class NormGoodsBean extends com.evvirel.shoppingguide.model.NormGoodsBean {
        private int overdue;

        public int getOverdue() {
            return overdue;
        }
    }
}

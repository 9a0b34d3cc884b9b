/*
 * Holds the display settings of one home page module: what happens after it is closed, the title,
 * the background, four margins and four paddings, its size and how many goods sit in a row. Each
 * getter returns its field as stored, and each setter overwrites it with no check. The String
 * fields start as "" and the int fields start at 0, so an unset field reads as empty or zero
 * rather than null.
 */
package com.evvirel.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {
    // 模块在关闭之后的状态：0 - 打开，1 - 关闭，2 - 消失
    private int after_close;
    // 按钮总线上两个按钮之间的间距
    private int btn_interval;
    // 能否手动关闭模块
    private int close_btn;
    // 模块对应的上线按钮logo
    private String logo = "";
    private String  title = "";//模块标题
    private String  subtitle = "";//模块副标题
    // 模块标题是否可见
    private int title_visible =0;
    private String  bg_color = "";//模块背景色
    private String  bg_image = "";//模块背景图片
    // 四个外边距
    private int margin_top =0;
    private int margin_bottom =0;
    private int margin_left =0;
    private int margin_right =0;
    // 四个内边距
    private int padding_left =0;
    private int padding_right =0;
    private int padding_top =0;
    private int padding_bottom =0;
    // 商品是否铺满模块的宽度
    private int width_unit =0;
    /**
     * The width and height start at 0 and carry no unit in this class.
     */
    private int module_width =0;
    private int module_height =0;
    // 模块一行显示的商品数目
    private int row_quantity =0;

    public int getAfter_close() {
        return after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    /**
     * Like every setter here, it stores the value as given, so an after_close outside 0–2 is kept
     * unchanged.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    /**
     * Passing null replaces the "" default, after which getBg_color returns null.
     */
    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}

/*
 * Shows a title row for a home recommendation module, with a total figure beneath it, inside a
 * RecyclerView item. The owner calls bind with a modules list bean and a total string, and bind
 * stores both. bindModuleInfo then shows or hides the title row and sizes it, and refreshTotal
 * passes the total on to animateTotal. animateTotal writes the total to a holding text view and
 * hands the parsed number to NumberAnimator for the second text view. Views come from ButterKnife
 * at construction, and state from the latest bind stays in the fields until the next bind.
 */
package com.evvirel.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evvirel.shoppingguide.util.NumberAnimator;
import com.evvirel.shoppingguide.util.format.PriceFormatter;
import com.evvirel.shoppingguide.util.log.DensityUtil;
import com.evvirel.shoppingguide.util.log.LogUtil;

/**
 * 推荐标题VH
 */
public final class HomeModuleRecommendTitleNewVH
        extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;


    private Context context;
    private Activity activity;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;

    //总收益
    private String totalText = "2048";

    /**
     * 初始化
     *
     * @param rootView 根布局View
     * @param activity 所属Activity的实例
     */
    public HomeModuleRecommendTitleNewVH(View rootView,
                                         Activity activity) {
        super(rootView);
        // Binding must happen before any bound view field is read. After this call the four @Bind
        // fields refer to views inside rootView.
        ButterKnife.bind(this, rootView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * 刷新总收益显示
     */
    private void animateTotal() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        // The unparsed text is written first, so if parsing below fails the holding view still
        // shows the value as given.
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        try {
            // Float.parseFloat throws on null or non-numeric text such as "1.5k", which jumps to
            // the catch and skips both the formatted text and the animation. Text such as "12.5"
            // parses to 12.5f and continues.
            float fromNum = Float.parseFloat(totalText);
            tv_modules_home_recommend_title_total_hold.setText(PriceFormatter.format(fromNum));
            // The animation runs on the other text view for 350 milliseconds, starting from the
            // parsed number.
            NumberAnimator.animate(tv_modules_home_recommend_title_total, fromNum,
                    350L);
        } catch (Throwable e) {
            // 非数字时保留原文本显示
        }
    }


    /**
     * 显示模版信息
     */
    private void bindModuleInfo() {
        // With no module info, the row's visibility, title and margins stay as a previous bind
        // left them, since this holder may be reused.
        if (moduleInfo != null) {
            // Only a title_visible value of exactly 1 shows the row. Any other value takes the
            // else branch and removes the row from layout with GONE.
            if (moduleInfo.getTitle_visible() == 1) {
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                String titleStr = moduleInfo.getTitle();
                // An empty or null title leaves the text view's current text in place rather than
                // clearing it.
                if (!TextUtils.isEmpty(titleStr)) {
                    tv_home_modules_recommend_title.setText(titleStr);
                }
                //容器布局的LayoutParams
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                //容器布局的高宽
                layoutParams.height = DensityUtil.dp2px(50.0);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                //容器布局的四边间距
                int top = DensityUtil.dp2px(moduleInfo.getMargin_top());
                int bottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
                // The left and right margins are not applied, so horizontal margins are always 0.
                layoutParams.setMargins(0, top, 0, bottom);
                // Setting the params again makes the row lay out with the new height and margins.
                // The cast above requires the row's parent to use LinearLayout.LayoutParams, or it
                // throws ClassCastException.
                linear_home_modules_recommend_title_base.setLayoutParams(layoutParams);
            } else {
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 总收益刷新
     */
    private void refreshTotal() {
        animateTotal();
    }

    /**
     * 模版信息刷新
     *
     * @param bean      模块数据Bean
     * @param totalText 总收益
     */
    public void bind(HomePageModulesListBean bean, String totalText) {
        listBean = bean;
        // bean must not be null, because its module info is read at once. The total string is
        // stored before the two refresh steps that read it.
        moduleInfo = listBean.getModule_info();
        this.totalText = totalText;
        // Title layout runs before the total refresh, and each step reads only the fields set just
        // above.
        bindModuleInfo();
        refreshTotal();
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Renders a brand showcase module in the home feed. It has a container whose margins and
 * background come from module info, a rounded store logo, a styled title and subtitle, and a
 * horizontal list of goods. bind stores the list bean, its module info and its module data, then
 * calls bindModuleInfo. bindModuleInfo lays out the container, picks an image or colour
 * background, loads the logo, and uses only the first data entry to style the title and subtitle
 * and fill the goods list. Text gradients wait for one-shot layout listeners because they need the
 * measured text width. The spacing decoration and goods adapter are kept across binds, so a reused
 * holder updates the same adapter.
 */
package com.evvirel.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.IntentGoodsDetailBean;
import com.evvirel.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evvirel.shoppingguide.util.intent.GoodsDetailNavigator;
import com.evvirel.shoppingguide.util.log.DensityUtil;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.picload.PicLoader;
import com.evvirel.shoppingguide.util.picload.glide.GlideOptions;
import com.evvirel.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * 品牌超市，VH
 */
public final class HomeModuleSuperBrandVH
        extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;

    private Context context;
    private Activity activity;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Only the first element of this list is rendered. Any later elements are ignored.
     */
    private List<HomePageModulesDataBean> moduleData;

    /**
     * Replaced with a new horizontal manager each time a non-empty goods list is set.
     */
    private LinearLayoutManager layoutManager;
    //商品item间距
    private SpaceItemDecoration itemDecoration;
    //推品页商品适配器
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;


    /**
     * 初始化
     *
     * @param rootView 根布局View
     * @param activity 所属Activity的实例
     */
    public HomeModuleSuperBrandVH(View rootView,
                                  Activity activity) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        // The application context is used for resources, image loading and the spacing helper. The
        // activity is used for the goods adapter and for opening the goods detail page.
        this.context = activity.getApplicationContext();
        this.activity = activity;
        //item间距处理类
        itemDecoration = new SpaceItemDecoration(context, 10021, 5);
    }


    /**
     * 【品牌标题】渲染样式
     *
     * @param moduleBean 单个板块对象
     * @param tvTitle    标题View构件
     */
    private void applyTitleStyle(final HomePageModulesDataBean moduleBean, final TextView tvTitle) {
        // With no title bean, nothing on the title view changes, including any text, shader or
        // background left by a previous bind.
        final HomePageModulesDataBean.TitleBean titleBean = moduleBean.getTitle();
        if (titleBean != null) {

            // The text is set right away so it shows before layout. The colour work waits for the
            // layout pass below.
            final String text = titleBean.getText();
            tvTitle.setText(text);
            //宽度变换监听器
            tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs once per bind. Each bind adds
                    // a new listener, and without the removal every later layout would rebuild the
                    // shader.
                    tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The width is read here, after layout, because the gradient runs from x 0 to
                    // this width and so spans the whole text view.
                    int viewWidth = tvTitle.getWidth();
                    LogUtil.debug("HomeModuleCabinet4VH---tvTitle-width-->" + viewWidth);
                    //文字颜色渐变效果配置
                    String textColorStart = titleBean.getColor_start();
                    // An empty color_start leaves the text colour and shader untouched. Only
                    // strings that Color.parseColor accepts, such as "#FF3300" or "#80FF3300", get
                    // past the parse.
                    if (!TextUtils.isEmpty(textColorStart)) {
                        try {
                            int startTextColor = Color.parseColor(textColorStart);
                            String textColorEnd = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(textColorEnd)) {
                                int endColor = Color.parseColor(textColorEnd);
                                // The horizontal gradient places the start colour at the left edge
                                // and the end colour at the measured right edge. REPEAT only
                                // matters past those bounds.
                                LinearGradient linearGradient = new LinearGradient(0, 0, viewWidth,
                                        0, startTextColor, endColor, Shader.TileMode.REPEAT);
                                tvTitle.getPaint().setShader(linearGradient);
                                // The text is set again after the paint shader changes, so the
                                // view redraws with the gradient.
                                tvTitle.setText(text);
                            } else {
                                // Without an end colour, a plain start colour is used instead of a
                                // gradient, so an earlier bind's gradient is dropped.
                                tvTitle.getPaint().setShader(null);
                                tvTitle.setTextColor(startTextColor);
                            }
                        } catch (Throwable e) {
                            // A malformed colour string ends up here. Anything applied before the
                            // failing parse stays, and the rest of the styling is skipped.
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    }
                }
            });

            //背景渐变色（左，右）
            String bgColorStart = titleBean.getBg_start();
            // The background follows the same rule as the text. Both colours give a left-to-right
            // gradient drawable, a start colour alone gives a solid colour, and an empty start
            // leaves the background as it was.
            if (!TextUtils.isEmpty(bgColorStart)) {
                try {
                    int startBgColor = Color.parseColor(bgColorStart);
                    String bgColorEnd = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(bgColorEnd)) {
                        int endBgColor = Color.parseColor(bgColorEnd);
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startBgColor, endBgColor});
                        tvTitle.setBackgroundDrawable(gradientDrawable);
                    } else {
                        tvTitle.setBackgroundColor(startBgColor);
                    }
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                }
            }
        }
    }

    /**
     * 【品牌商品】列表
     */
    private void setGoodsData(List<HomePageModulesDataBean.NormGoodsBean> goodsData) {
        // A null or empty goods list leaves the list view exactly as a previous bind set it,
        // including the old adapter contents.
        if (goodsData != null && goodsData.size() > 0) {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing before adding keeps a single copy of the shared decoration on the list, so
            // spacing does not grow each time the holder is rebound.
            recycler_super_bran_goods.removeItemDecoration(itemDecoration);
            recycler_super_bran_goods.addItemDecoration(itemDecoration);
            // The adapter is created once per holder. Later binds only swap its data, and the
            // click listener registered below stays in place.
            if (goodsAdapter != null) {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                goodsAdapter.setData(goodsData);
            } else {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsData);
                //事件逻辑
                goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The item is looked up by position when the click happens, so after
                        // setData the listener sees the current list.
                        HomePageModulesDataBean.NormGoodsBean goodsItem = goodsAdapter.getItem(position);
                        // Only items whose overdue flag is non-zero open the goods detail page. A
                        // value of 0 makes the click do nothing.
                        if (goodsItem.getOverdue() != 0) {
                            IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                            goodsDetailBean.setId(goodsItem.getId());
                            // The detail request carries the goods id and a fixed from-type value.
                            goodsDetailBean.setFromType(20011);
                            GoodsDetailNavigator.openGoodsDetail(activity,
                                    goodsDetailBean);
                        }
                    }
                });
                // The adapter is attached only when it is first created. A later bind reuses the
                // adapter already on the list.
                recycler_super_bran_goods.setAdapter(goodsAdapter);
            }
        }

    }

    /**
     * 【品牌副标题】渲染样式
     *
     * @param moduleBean 单个板块对象
     * @param tvSubTitle 副标题View构件
     */
    private void applySubtitleStyle(final HomePageModulesDataBean moduleBean, final TextView tvSubTitle) {
        final HomePageModulesDataBean.SubtitleBean subtitleBean = moduleBean.getSubtitle();
        // A show_count_down value of exactly 1 hides the subtitle, whatever its content. Any other
        // value falls through to the text rules.
        if (moduleBean.getShow_count_down() == 1) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            if (subtitleBean != null) {
                final String text = subtitleBean.getText();
                // Null or empty text hides the view, so a stale subtitle from an earlier bind is
                // not shown.
                if (TextUtils.isEmpty(text)) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(text);
                    //宽度变换监听器
                    tvSubTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // As with the title, this one-shot listener waits for layout to read
                            // the width and removes itself before doing any work.
                            tvSubTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int viewWidth = tvSubTitle.getWidth();
                            LogUtil.debug("HomeModuleCabinet4VH---tvSubTitle-width-->" + viewWidth);
                            //文字颜色渐变效果配置
                            String textColorStart = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(textColorStart)) {
                                try {
                                    int startTextColor = Color.parseColor(textColorStart);
                                    String textColorEnd = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(textColorEnd)) {
                                        int endColor = Color.parseColor(textColorEnd);
                                        LinearGradient linearGradient = new LinearGradient(0, 0, viewWidth,
                                                0, startTextColor, endColor, Shader.TileMode.REPEAT);
                                        tvSubTitle.getPaint().setShader(linearGradient);
                                        tvSubTitle.setText(text);
                                    } else {
                                        tvSubTitle.getPaint().setShader(null);
                                        tvSubTitle.setTextColor(startTextColor);
                                    }
                                } catch (Throwable e) {
                                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                                }
                            }
                        }
                    });

                    //背景渐变色（左，右）
                    String bgColorStart = subtitleBean.getBg_start();
                    if (!TextUtils.isEmpty(bgColorStart)) {
                        try {
                            int startBgColor = Color.parseColor(bgColorStart);
                            String bgColorEnd = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(bgColorEnd)) {
                                int endBgColor = Color.parseColor(bgColorEnd);
                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startBgColor, endBgColor});
                                tvSubTitle.setBackgroundDrawable(gradientDrawable);
                            } else {
                                tvSubTitle.setBackgroundColor(startBgColor);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    } else {
                        // Unlike the title, an empty bg_start resets the subtitle background to
                        // transparent, which clears any colour from an earlier bind.
                        tvSubTitle.setBackgroundColor(Color.TRANSPARENT);
                    }

                }
            } else {
                // A missing subtitle bean also hides the view.
                tvSubTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示模版信息
     */
    private void bindModuleInfo() {
        // With no module info, the whole module keeps what a previous bind drew. Module data is
        // only read inside this branch, so the title, subtitle and goods are skipped as well.
        if (moduleInfo != null) {
            //容器布局的LayoutParams
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            //容器布局的高宽
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            // Height wraps the content. The FrameLayout cast above requires the container's parent
            // to use FrameLayout.LayoutParams, or it throws ClassCastException.
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            //容器布局的四边间距
            int top = DensityUtil.dp2px(moduleInfo.getMargin_top());
            int bottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
            // The left and right margins are not applied, so horizontal margins are 0.
            layoutParams.setMargins(0, top, 0, bottom);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + top);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + bottom);
            // Setting the params again makes the container lay out with the new size and margins.
            linear_home_modules_super_brand_base.setLayoutParams(layoutParams);

            //背景图设置
            String bgImage = moduleInfo.getBg_image();
            String bgColor = moduleInfo.getBg_color();
            // A background image takes precedence over the colour. With no image, bgColor is
            // dereferenced, so it must not be null.
            if (TextUtils.isEmpty(bgImage)) {
                // An empty colour string falls back to the white colour resource.
                if (bgColor.isEmpty()) {
                    linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                } else {
                    // An unparseable colour such as "blue-ish" also falls back to white, after the
                    // stack trace is printed.
                    try {
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(bgColor));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                // Loading is asynchronous, so the old background stays until the image arrives.
                Glide.with(context)
                        .load(bgImage)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // The image becomes the layout's background rather than an
                                // ImageView source. getCurrent passes on the drawable's current
                                // state instead of the wrapper.
                                this.view.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            }
            //品牌店标logo
            String titleLogo = moduleInfo.getLogo();
            // The store logo is drawn with all four corners rounded by 4 dp.
            PicLoader.loadRoundedImage(context
                    , DensityUtil.dp2px(4.0)
                    , 0
                    , GlideOptions.CornerType.ALL
                    , titleLogo
                    , img_super_brand_store_icon);
            //品牌超市标题与单品
            if (moduleData != null && moduleData.size() > 0) {
                // Only the first data entry drives the title, subtitle and goods. A null first
                // entry skips all three.
                HomePageModulesDataBean moduleBean = moduleData.get(0);
                if (moduleBean != null) {
                    // Title and subtitle styling run before the goods list is filled, but their
                    // colour gradients are applied later, in the layout pass.
                    applyTitleStyle(moduleBean, tv_super_brand_title);
                    applySubtitleStyle(moduleBean, tv_super_brand_subtitle);
                    setGoodsData(moduleBean.getGoods_list());
                }
            }
        }
    }

    /**
     * 模版信息刷新
     *
     * @param bean 模块数据Bean
     */
    public void bind(HomePageModulesListBean bean) {
        listBean = bean;
        // bean must not be null, because both module info and module data are taken from it before
        // rendering.
        moduleInfo = listBean.getModule_info();
        moduleData = listBean.getModule_data();
        bindModuleInfo();
    }

    @Override
    public void onClick(View v) {

    }
}

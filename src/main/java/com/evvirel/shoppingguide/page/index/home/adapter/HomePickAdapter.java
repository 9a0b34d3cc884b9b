/*
 * Shows one grid list: home-page modules first, then goods cards. Positions below the module count
 * are modules, drawn by two module view holders. The remaining positions are shifted down by the
 * module count and passed to an inner GoodsCardAdapter, which owns the goods list. spanSizeLookup
 * lets module rows fill a whole grid row while each goods card takes one cell.
 */
package com.evvirel.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.NormGoodsBean;
import com.evvirel.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.evvirel.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.evvirel.shoppingguide.ui.adapter.GoodsCardAdapter;

import java.util.List;

/**
 * 首页精选：先是各模块（占满一行），后是商品卡片
 */
public class HomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only MODULE_SUPER_BRAND is compared in this class; every other module type is shown as a
     * recommend title.
     */
    public static final String MODULE_RECOMMEND_TITLE = "recommend_title";
    public static final String MODULE_SUPER_BRAND = "super_brand";
    private static final int TYPE_RECOMMEND_TITLE = 1;
    private static final int TYPE_SUPER_BRAND = 2;
    private static final int TYPE_GOODS = 3;
    private final Activity activity;
    private final GoodsCardAdapter goodsAdapter;
    private List<HomePageModulesListBean> modules;
    /**
     * Passed unchanged to each recommend-title holder when it is bound.
     */
    private String total;

    public HomePickAdapter(Activity activity, int fromType) {
        this.activity = activity;
        goodsAdapter = new GoodsCardAdapter(activity, fromType);
    }

    public void setData(List<HomePageModulesListBean> modules, List<NormGoodsBean> goods, String total) {
        this.modules = modules;
        this.total = total;
        goodsAdapter.setData(goods);
        notifyDataSetChanged();
    }

    /**
     * 模块占满两列，商品各占一列
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 2, a module at position 0 spans 2 cells and a goods card spans 1.
                return getItemViewType(position) == TYPE_GOODS ? 1 : spanCount;
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 modules, position 3 is the first goods card.
        if (position >= modules.size()) {
            return TYPE_GOODS;
        }
        return MODULE_SUPER_BRAND.equals(modules.get(position).getModule_type()) ? TYPE_SUPER_BRAND : TYPE_RECOMMEND_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.item_home_modules_recommend_title, parent, false), activity);
        } else if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.item_home_modules_super_brand, parent, false), activity);
        }
        // Reached only for TYPE_GOODS, and that value is passed on to the goods adapter.
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bind(modules.get(position), total);
        } else if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bind(modules.get(position));
        } else {
            // Subtracts the module count: with 3 modules, position 5 binds goods index 2.
            goodsAdapter.onBindViewHolder((GoodsCardAdapter.GoodsVH) holder, position - modules.size());
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setData supplies a module list, which also keeps the position methods away
        // from a null list; 3 modules and 10 goods give 13.
        return modules == null ? 0 : modules.size() + goodsAdapter.getItemCount();
    }
}

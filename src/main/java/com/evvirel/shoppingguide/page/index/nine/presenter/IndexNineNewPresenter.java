/*
 * Loads the nine-yuan page in one request and builds its UI: a tab pager with one
 * GoodsListFragment per category, and a horizontal navigation strip. loadData shows the loading
 * layout only for a first load and hides the error layout. On success or failure it hides loading
 * and stops the swipe refresh; on failure it shows the error layout, whose button retries as a
 * first load. refresh reloads the page and tells each attached goods list to reload as well. The
 * pager adapter is built once, so later loads only rebuild the navigation strip.
 */
package com.evvirel.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.db.Today_Classify;
import com.evvirel.shoppingguide.net.ApiClient;
import com.evvirel.shoppingguide.net.ApiResponse;
import com.evvirel.shoppingguide.net.RequestEncoder;
import com.evvirel.shoppingguide.page.index.nine.NineNewView;
import com.evvirel.shoppingguide.page.index.nine.bean.NinePageBean;
import com.evvirel.shoppingguide.ui.fragment.GoodsListFragment;
import com.evvirel.shoppingguide.util.log.LogUtil;
import com.evvirel.shoppingguide.util.picload.PicLoader;

import java.util.List;

import rx.functions.Action1;

/**
 * 9块9：顶部导航、分类Tab与每个分类一页9.9元以内的商品
 */
public class IndexNineNewPresenter implements NineNewPresenter {
    /**
     * Given to each goods list as its from-type, which GoodsCardAdapter passes on to the detail
     * page.
     */
    public static final int FROM_TYPE_NINE = 20004;
    private final NineNewView view;

    public IndexNineNewPresenter(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int loadType) {
        // Only 70002, used for a first load and for retry, shows the full loading layout; the
        // 70001 that refresh passes leaves it hidden.
        if (loadType == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.load(ApiClient.service().fetchNinePage(RequestEncoder.params(view.getHostActivity(), "nine/page")),
                new Action1<ApiResponse<NinePageBean>>() {
                    @Override
                    public void call(ApiResponse<NinePageBean> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // Precondition: getData() is non-null, because showPage reads its
                        // categories and navigation directly.
                        showPage(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexNineNewPresenter-->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // The listener is set again on every failure; retrying passes 70002, so
                        // the loading layout shows again.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(70002);
                            }
                        });
                    }
                });
    }

    @Override
    public void refresh() {
        loadData(70001);
        // Only fragments whose view exists are reloaded, because load() writes to the adapter
        // created in onCreateView. The page request and these list requests run independently of
        // each other.
        for (Fragment page : view.getChildManager().getFragments()) {
            if (page instanceof GoodsListFragment && page.getView() != null) {
                ((GoodsListFragment) page).load();
            }
        }
    }

    private void showPage(final NinePageBean page) {
        final List<Today_Classify> categories = page.getCategories();
        // The adapter is created only on the first successful load and captures that load's
        // categories list, so tab titles and count keep coming from that list.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Each page queries nine/goods filtered by cid; for example, a category with
                    // cid 5 sends route nine/goods with key cid and value "5".
                    return GoodsListFragment.newInstance("nine/goods", "cid",
                            String.valueOf(categories.get(position).getCid()), FROM_TYPE_NINE);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return categories.get(position).getName();
                }

                @Override
                public int getCount() {
                    return categories.size();
                }
            });
            // The tab strip is bound after the adapter is set, so the pager it reads already has
            // its pages.
            view.getTabLayout().setViewPager(view.getViewPager());
        }
        RecyclerView navigation = view.getNavigationRecycler();
        // Layout manager and adapter are replaced on every successful load, so the strip shows the
        // latest navigation list.
        navigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(view.getHostActivity()).inflate(R.layout.item_pic_name, parent, false);
                // Each item is a quarter of the strip's width, so four show at once; a 1080-pixel
                // strip gives 270-pixel items, and more entries scroll sideways.
                item.getLayoutParams().width = parent.getWidth() / 4;
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final NinePageBean.NavigationBean entry = page.getNavigation().get(position);
                PicLoader.load(view.getHostActivity(), entry.getPic(), (ImageView) holder.itemView.findViewById(R.id.img_item_pic));
                ((TextView) holder.itemView.findViewById(R.id.tv_item_name)).setText(entry.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Searches this load's categories for the same cid. With no match nothing
                        // happens; with several matches the pager ends on the last one.
                        for (int i = 0; i < categories.size(); i++) {
                            if (categories.get(i).getCid() == entry.getCid()) {
                                view.getViewPager().setCurrentItem(i);
                            }
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The count comes from the same page object whose entries onBindViewHolder reads
                // by position.
                return page.getNavigation().size();
            }
        });
    }
}

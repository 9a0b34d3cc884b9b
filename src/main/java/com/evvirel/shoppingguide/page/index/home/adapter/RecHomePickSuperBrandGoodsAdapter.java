/*
 * Shows a list of module goods, each with a picture, title and formatted price, from a list that
 * setData can replace as a whole. A click on any row reports that row's current position to an
 * optional listener, and getItem lets the listener look the goods up again.
 */
package com.evvirel.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.evvirel.shoppingguide.util.format.PriceFormatter;
import com.evvirel.shoppingguide.util.picload.PicLoader;

import java.util.List;

/**
 * 品牌超市的横向商品列表
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecHomePickSuperBrandGoodsAdapter.GoodsVH> {
    private final Activity activity;
    /**
     * May be null, which shows as an empty list.
     */
    private List<HomePageModulesDataBean.NormGoodsBean> data;
    private ItemClickListener itemClickListener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setData(List<HomePageModulesDataBean.NormGoodsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list, including the -1
        // RecyclerView.NO_POSITION that a click can report.
        return data.get(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_super_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, int position) {
        HomePageModulesDataBean.NormGoodsBean goods = data.get(position);
        PicLoader.load(activity, goods.getPic(), holder.pic);
        holder.title.setText(goods.getTitle());
        // The yen sign is put in front of whatever PriceFormatter returns.
        holder.price.setText("¥" + PriceFormatter.format(goods.getPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still gets clicks.
                if (itemClickListener != null) {
                    // Reads the position at click time rather than at bind time, so it stays right
                    // after items move; it is RecyclerView.NO_POSITION (-1) once the row has left
                    // the adapter.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;

        GoodsVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}

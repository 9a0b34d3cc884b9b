/*
 * Keeps its own goods list, filled by setData or extended by addData, and redraws every card after
 * each change. Outside edit mode, a tap opens the detail page tagged with this adapter's fromType.
 * In edit mode, a tap toggles the goods id in checkedIds, and setEditMode clears that set on every
 * switch. Checked state is keyed by id, not position, so it survives reordering, and goods with
 * the same id share one checked state.
 */
package com.evvirel.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app323428.R;
import com.evvirel.shoppingguide.model.IntentGoodsDetailBean;
import com.evvirel.shoppingguide.model.NormGoodsBean;
import com.evvirel.shoppingguide.util.format.PriceFormatter;
import com.evvirel.shoppingguide.util.intent.GoodsDetailNavigator;
import com.evvirel.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 全应用共用的商品卡片列表：图片、标题、券后价、券额；点击进入详情。
 * 编辑模式下卡片显示勾选框，点击改为勾选。
 */
public class GoodsCardAdapter extends RecyclerView.Adapter<GoodsCardAdapter.GoodsVH> {
    private final Activity activity;
    private final int fromType;
    /**
     * The adapter's own list: incoming goods are added into it, but getData hands out this live
     * list.
     */
    private final List<NormGoodsBean> data = new ArrayList<>();
    /**
     * Ids of the checked goods; callers read this live set through getCheckedIds.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private boolean editMode;
    private Runnable onCheckedChanged;

    public GoodsCardAdapter(Activity activity, int fromType) {
        this.activity = activity;
        this.fromType = fromType;
    }

    public void setData(List<NormGoodsBean> goods) {
        data.clear();
        addData(goods);
    }

    public void addData(List<NormGoodsBean> goods) {
        data.addAll(goods);
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Clearing on both entering and leaving edit mode starts each session with nothing
        // checked; the change listener isn't called for this clear.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    public void setChecked(NormGoodsBean goods, boolean checked) {
        if (checked) {
            checkedIds.add(goods.getId());
        } else {
            checkedIds.remove(goods.getId());
        }
        // Redraws first and then calls the optional listener, so the listener sees the updated
        // set.
        notifyDataSetChanged();
        if (onCheckedChanged != null) {
            onCheckedChanged.run();
        }
    }

    public void setOnCheckedChanged(Runnable listener) {
        onCheckedChanged = listener;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_goods_card, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        final NormGoodsBean goods = data.get(position);
        PicLoader.load(activity, goods.getPic(), holder.pic);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + PriceFormatter.format(goods.getPrice()));
        // invalid equal to 1 shows the expired label. Otherwise the label shows the formatted
        // coupon_value, for example 5 between the coupon prefix and the yuan suffix. The label is
        // enabled only when invalid is 0, so any other value shows the amount disabled.
        holder.coupon.setText(goods.getInvalid() == 1 ? "已失效" : "券 " + PriceFormatter.format(goods.getCoupon_value()) + "元");
        holder.coupon.setEnabled(goods.getInvalid() == 0);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Recycled holders get their checkbox reset from checkedIds on every bind.
        holder.checkBox.setChecked(checkedIds.contains(goods.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editMode is read at tap time, not at bind time, so a mode switch takes effect
                // for any card already shown.
                if (editMode) {
                    setChecked(goods, !checkedIds.contains(goods.getId()));
                } else {
                    IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
                    detail.setId(goods.getId());
                    detail.setFromType(fromType);
                    GoodsDetailNavigator.openGoodsDetail(activity, detail);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final CheckBox checkBox;

        GoodsVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
        }
    }
}

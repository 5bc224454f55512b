/*
 * Binds a phrase row: its Chinese and Hebrew text, a play marker shown while the phrase plays, and
 * a collect icon whose image follows the collected mark.
 */
package com.rallalio.hebrew.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.hebrew.R;
import com.rallalio.hebrew.bean.DataBean;

public class CollectAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    public CollectAdapter() {
        this(R.layout.collect_item);
    }

    public CollectAdapter(int layoutResId) {
        super(layoutResId);
        // Registering the icon routes its taps to the child-click listener instead of the row's
        // item-click listener.
        addChildClickViewIds(R.id.collectIcon);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataBean item) {
        holder.setText(R.id.chineseName, item.getChineseName())
            .setText(R.id.laosName, item.getHebrew())
            .setVisible(R.id.playImg, item.isPlaying())
            .setImageResource(R.id.collectIcon, item.isCollected() ? R.mipmap.item_colledted : R.mipmap.item_collect);
    }
}

/*
 * Binds each HomeBean to a home_item row, showing its icon drawable and its title; the tagPk is
 * not shown here.
 */
package com.rallalio.hebrew.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.hebrew.R;
import com.rallalio.hebrew.bean.HomeBean;

public class HomeAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.home_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeBean item) {
        holder.setImageResource(R.id.imgIcon, item.getIcon())
            .setText(R.id.title, item.getTitle());
    }
}

/*
 * Shows the home screen: a vertical list of phrase categories under an inflated header, plus a
 * translate button. init builds the adapter before wiring listeners, because the item-click
 * listener is set on that adapter. Taps on the translate button and on every list item except
 * position 0 pass the same gate. A logged-out user gets login(), a logged-in user without VIP gets
 * VipCenterActivity, and a logged-in VIP reaches the target screen. Login and VIP state are read
 * from SPUtils at tap time, so they reflect whatever was stored when the user taps.
 */
package com.rallalio.hebrew.ui.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rallalio.hebrew.R;
import com.rallalio.hebrew.SessionDetailActivity;
import com.rallalio.hebrew.TranslateActivity;
import com.rallalio.hebrew.VipCenterActivity;
import com.rallalio.hebrew.adapter.HomeAdapter;
import com.rallalio.hebrew.base.MyBaseFragment;
import com.rallalio.hebrew.bean.HomeBean;
import com.rallalio.hebrew.databinding.FragmentHomeBinding;
import com.rallalio.mylibrary.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MyBaseFragment<FragmentHomeBinding> {
    /**
     * Created in initRecycleView and null until init has run.
     */
    private HomeAdapter homeAdapter;
    @Override
    protected void init() {
        // Must run first, because initListener dereferences homeAdapter.
        initRecycleView();
        initListener();
    }

    private void initListener() {
        // The gate checks login before VIP, so a logged-out user is never sent to the VIP center.
        binding.translateImg.setOnClickListener(v->{
            if (SPUtils.isLogin(requireActivity())) {
                if (SPUtils.isVip(requireActivity())) {
                    startActivity(new Intent(requireActivity(), TranslateActivity.class));
                } else {
                    startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                }
            } else {
                login();
            }
        });
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                 // Position 0 skips both checks, so the first category opens for anyone, logged in
                 // or not.
                 if (position==0){
                     // The tag number becomes a string by concatenation, e.g. tagPk 1 is passed as
                     // "1", together with the item's title.
                     SessionDetailActivity.goToSessionDetailActivity(requireActivity(), homeAdapter.getItem(position).getTitle(),homeAdapter.getItem(position).getTagPk()+"");
                     return;
                 }
                if (SPUtils.isLogin(requireActivity())) {
                    if (SPUtils.isVip(requireActivity())) {
                        SessionDetailActivity.goToSessionDetailActivity(requireActivity(), homeAdapter.getItem(position).getTitle(),homeAdapter.getItem(position).getTagPk()+"");
                    } else {
                        startActivity(new Intent(requireActivity(), VipCenterActivity.class));

                    }
                } else {
                    login();
                }
            }
        });
    }


    private void initRecycleView() {
        homeAdapter = new HomeAdapter();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The header is attached before the data list is set, and the adapter is handed to the
        // RecyclerView last.
        homeAdapter.setHeaderView(getHeaderView());
        homeAdapter.setList(getHomeData());
        binding.recycleView.setAdapter(homeAdapter);
    }

    private View getHeaderView() {
        // The RecyclerView is passed as parent so the header's layout params are resolved against
        // it, while false leaves attaching to the adapter.
        View transView = LayoutInflater.from(requireActivity()).inflate(R.layout.home_header, binding.recycleView, false);
        transView.findViewById(R.id.bannerImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return transView;
    }

    private List<HomeBean> getHomeData() {
        // List order is display order and does not follow the tag number. Each entry carries an
        // icon, a title and the tag later sent to SessionDetailActivity, e.g. the final entry
        // carries tag 25 although it follows tag 29.
        List<HomeBean> homeBeanList = new ArrayList<>();
        homeBeanList.add(new HomeBean(R.mipmap.home_icon1, "如果只想学习10个短语", 1));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon2, "如果只想学习50个短语", 2));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon3, "问候与道别", 3));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon19, "明白我的意思吗？", 4));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon5, "基础短语", 5));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon4, "基础词汇", 6));

        homeBeanList.add(new HomeBean(R.mipmap.home_icon6, "基本问题", 7));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon10, "酒店", 8));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon11, "钱", 9));


        homeBeanList.add(new HomeBean(R.mipmap.home_icon9, "购物", 10));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon16, "方向", 11));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon17, "时间和日期", 12));


        homeBeanList.add(new HomeBean(R.mipmap.home_icon18, "数字与单位", 13));


        homeBeanList.add(new HomeBean(R.mipmap.home_icon8, "食物", 15));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon12, "旅游", 16));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon13, "娱乐", 17));

        homeBeanList.add(new HomeBean(R.mipmap.home_icon14, "人物", 18));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon15, "地点", 19));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon20, "身体部分", 20));

        homeBeanList.add(new HomeBean(R.mipmap.home_icon21, "衣服", 21));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon24, "科技与通信", 22));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon23, "赞美", 23));

        homeBeanList.add(new HomeBean(R.mipmap.home_icon22, "爱和情感", 24));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon26, "颜色", 26));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon27, "天气", 27));

        homeBeanList.add(new HomeBean(R.mipmap.home_icon28, "世界", 28));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon25, "你，我，他", 29));
        homeBeanList.add(new HomeBean(R.mipmap.home_icon7, "见面寒暄", 25));

        return homeBeanList;
    }
}

/*
 * Lets the user pick a paid plan and pay with WeChat or Alipay. Plans come from getPayConfig, the
 * first is preselected, and the chosen one is kept in plan, which the adapter compares by
 * reference to highlight its row. weChatPay holds the chosen channel. pay() asks the server for an
 * order on that channel and hands it to the matching SDK: WeChat gets a PayReq built from the
 * order, and Alipay gets the order string on a background thread.
 */
package com.rallalio.hebrew;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.hebrew.wxapi.WXEntryActivity;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VipCenterActivity extends AppCompatActivity {

    /**
     * The selected plan. It is null until the plan list arrives, or when that list is empty, and
     * pay() refuses to start while it is null.
     */
    private PayConfigResponse.ListBean plan;
    /**
     * WeChat stays the channel until the user taps the Alipay row.
     */
    private boolean weChatPay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        BaseQuickAdapter<PayConfigResponse.ListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<PayConfigResponse.ListBean, BaseViewHolder>(R.layout.vip_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, PayConfigResponse.ListBean item) {
                    holder.setText(R.id.tvVipLevel, item.getName())
                        .setText(R.id.tvRechargeLevel, "¥" + item.getAmount())
                        .setBackgroundColor(R.id.itemLayout, item == plan ? 0xFFD6E6FA : Color.WHITE);
                }
            };
        adapter.setOnItemClickListener((a, view, position) -> {
            plan = adapter.getItem(position);
            // Every row is redrawn, so the old selection loses its highlight as the new one gains
            // it.
            adapter.notifyDataSetChanged();
        });
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        HttpEngine.getPayConfig(new MyObserver<PayConfigResponse>() {
            @Override
            public void onSuccess(PayConfigResponse payConfigResponse) {
                // Picking the first plan before setList means the first row is already highlighted
                // when drawn; an empty list leaves nothing selected.
                plan = payConfigResponse.getList().isEmpty() ? null : payConfigResponse.getList().get(0);
                adapter.setList(payConfigResponse.getList());
            }
        });
        findViewById(R.id.wechatLayout).setOnClickListener(v -> selectPayType(true));
        findViewById(R.id.aliLayout).setOnClickListener(v -> selectPayType(false));
        findViewById(R.id.tvPay).setOnClickListener(v -> pay());
    }

    private void selectPayType(boolean weChat) {
        // Both icons are set from the one flag, so exactly one channel ever shows as selected.
        weChatPay = weChat;
        ((ImageView) findViewById(R.id.wechatSelected)).setImageResource(weChat ? R.mipmap.vip_selected : R.mipmap.vip_unselected);
        ((ImageView) findViewById(R.id.aliSelected)).setImageResource(weChat ? R.mipmap.vip_unselected : R.mipmap.vip_selected);
    }

    private void pay() {
        if (plan == null) {
            ToastUtils.show("请选择套餐");
        } else if (weChatPay) {
            HttpEngine.pay(plan.getAmount(), plan.getVip(), new MyObserver<WeChartPayResponse>() {
                @Override
                public void onSuccess(WeChartPayResponse order) {
                    IWXAPI api = WXEntryActivity.getWxApi(VipCenterActivity.this);
                    // When no WeChat API is returned, the order is dropped without a message.
                    if (api != null) {
                        PayReq req = new PayReq();
                        req.appId = order.getAppid();
                        req.partnerId = order.getPartnerid();
                        req.prepayId = order.getPrepayid();
                        req.packageValue = order.getPackageValue();
                        req.nonceStr = order.getNoncestr();
                        req.timeStamp = order.getTimestamp();
                        req.sign = order.getSign();
                        api.sendReq(req);
                    }
                }
            });
        } else {
            HttpEngine.aliPay(plan.getAmount(), plan.getVip(), new MyObserver<AliPayResponse>() {
                @Override
                public void onSuccess(AliPayResponse order) {
                    // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and
                    // the result map is read back on the main thread.
                    Observable.fromCallable(() -> new PayTask(VipCenterActivity.this).payV2(order.getOrder_info(), true))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> ToastUtils.show("9000".equals(result.get("resultStatus")) ? "支付成功" : "支付未完成"));
                }
            });
        }
    }
}

/*
 * Overlays a server-supplied ad on a given container. loadDialogAd checks the ad setting and
 * fetches one ad. On success it builds a full-size layer holding the image and a close button,
 * adds the layer to the container, and sends a statistic. A failed fetch shows nothing.
 */
package com.rallalio.hebrew.util;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallalio.hebrew.H5Activity;
import com.rallalio.hebrew.R;
import com.rallalio.hebrew.bean.AdvertingResponse;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;

import java.util.List;

/**
 * The start-up ad: shown over the window while ads are on; showing (type 1) and tapping (type 2)
 * are reported to the server.
 */
public class AdView {

    public static void loadDialogAd(Activity activity, ViewGroup viewGroup) {
        // With ads off, no request is made at all.
        if (!SPUtils.isAdShow(activity)) {
            return;
        }
        HttpEngine.getAdverting(new BaseObserver<AdvertingResponse>() {
            @Override
            public void onSuccess(AdvertingResponse ad) {
                FrameLayout layer = new FrameLayout(activity);
                layer.setBackgroundColor(0x99000000);
                ImageView image = new ImageView(activity);
                Glide.with(activity).load(ad.getImage()).into(image);
                image.setOnClickListener(v -> {
                    statistical(2);
                    // The layer is removed before the page opens, so returning from the page shows
                    // no ad.
                    viewGroup.removeView(layer);
                    H5Activity.startH5Activity(activity, "", ad.getUrl());
                });
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the image spans the width at its
                // own height, centred.
                layer.addView(image, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
                ImageView close = new ImageView(activity);
                close.setImageResource(R.mipmap.ad_close);
                close.setOnClickListener(v -> viewGroup.removeView(layer));
                // The close button is added after the image, so it draws on top of it; closing
                // reports nothing.
                layer.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
                viewGroup.addView(layer, -1, -1);
                statistical(1);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private static void statistical(int type) {
        // Sends the device model, brand, SDK level and release name along with the type; the reply
        // and any failure are ignored.
        HttpEngine.statistical(type, Build.MODEL, Build.BRAND, Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
            new BaseObserver<List<Object>>() {
                @Override
                public void onSuccess(List<Object> objects) {
                }

                @Override
                public void onFail(String msg) {
                }
            });
    }
}

/*
 * Shows a web page full screen under a back button and a title bar: startH5Activity packs the
 * title and address into the intent, and onCreate reads them back, builds a WebView in code, adds
 * it to the root frame and loads the address.
 */
package com.rallalio.hebrew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class H5Activity extends AppCompatActivity {

    public static void startH5Activity(Context context, String title, String url) {
        context.startActivity(new Intent(context, H5Activity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.app_h5_fl_root)).addView(webView);
        String url = getIntent().getStringExtra("url");
        // A missing url extra loads about:blank, so the page comes up empty instead of failing.
        webView.loadUrl(url == null ? "about:blank" : url);
    }
}

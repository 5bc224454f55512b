/*
 * Looks the typed text up in the phrase table and shows its counterpart: an exact Chinese match
 * gives the Hebrew, and an exact Hebrew match gives the Chinese. A copy button puts the shown
 * result on the clipboard.
 */
package com.rallalio.hebrew;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallalio.hebrew.dao.UrduDatabase;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.util.ToastUtils;

public class TranslateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        EditText originEt = findViewById(R.id.originEt);
        TextView resultTv = findViewById(R.id.translateResultTv);
        findViewById(R.id.translateButton).setOnClickListener(v -> {
            String text = originEt.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show("请输入要翻译的内容");
                return;
            }
            String result = UrduDatabase.getInstance(this).getCollectDao().translate(text);
            // The text is set even when the result is null, which clears any earlier result, so a
            // failed lookup never leaves an old answer to copy.
            resultTv.setText(result);
            if (result == null) {
                ToastUtils.show("未找到翻译");
            }
        });
        findViewById(R.id.copyImg).setOnClickListener(v -> {
            // An empty result means there is nothing to copy and no toast is shown.
            if (!TextUtils.isEmpty(resultTv.getText())) {
                AppUtil.copyTxt(this, resultTv.getText().toString());
                ToastUtils.show("复制成功");
            }
        });
    }
}

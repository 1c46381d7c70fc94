/*
 * Opens the splash screen when started with a data URI. The route parts and the key query
 * parameter are read from the URI, then the splash activity is launched. Without a URI, only this
 * activity's own layout is shown.
 */
package com.lorvivo.tv.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivo.tv.ui.activity.CupSplashActivity;
import com.vellevo.app.cn.R;

public class DeepLinkActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);

        Uri uri = getIntent().getData();
        if (uri != null) {
            // 获取路由信息
            String scheme = uri.getScheme();
            String authority = uri.getHost();
            String path = uri.getPath();
            String query = uri.getQuery(); // 查询参数字符串（如 key=value）
            String key = uri.getQueryParameter("key"); // 获取单个查询参数

            Intent intent = new Intent(this, CupSplashActivity.class);
            startActivity(intent);
        }
    }
}

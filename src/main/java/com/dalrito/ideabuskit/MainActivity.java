/*
 * Fills the screen with a WebView showing the page that the inherited config holds for the calling
 * app.
 */
package com.dalrito.ideabuskit;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalrito.ideabuskit.base.BaseActivity;
import com.dalrito.ideabuskit.library.MyVariable;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //顯示 calling app 的網頁
        WebView webView = new WebView(this);
        setContentView(webView);
        // The URL is looked up by app name, so each caller gets its own stored page.
        webView.loadUrl(config.getWebUrl(MyVariable.fromAppName));
    }
}

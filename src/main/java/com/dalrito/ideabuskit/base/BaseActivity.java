/*
 * Each subclass activity gets the Config singleton when it is created. While
 * MyVariable.IsFirstOpen is true, it reads the launching intent's package and its "situation"
 * extra. It records the caller package and the mapped device language in MyVariable, then changes
 * the shared state. For "login" it empties the caller's stored web view URL. For "logout" it also
 * clears all cookies. For "select_user" it only sets nowState. An intent with no package returns
 * early and leaves the flag true.
 */
package com.dalrito.ideabuskit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dalrito.ideabuskit.library.Config;
import com.dalrito.ideabuskit.library.MyVariable;

import java.util.Locale;

public abstract class BaseActivity extends Activity {

    public Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = Config.getInstance(this);

        if (MyVariable.IsFirstOpen) {
            //取得Intent
            Intent intent = this.getIntent();
            //取得 package name(即 fromAppName)
            String fromAppName = intent.getPackage();
            // Since IsFirstOpen stays true here, a later onCreate with a packaged intent will
            // still be handled.
            if (fromAppName == null) {
                return;
            }
            //取得狀態
            String state = intent.getStringExtra("situation");
            //取得手機語系
            getLanguage();
            Log.d("SHOW", "Package: " + fromAppName);
            MyVariable.fromAppName = fromAppName;
            // Cleared before setState runs, so further activities skip this block until
            // MyVariable.setClearInit sets the flag back to true.
            MyVariable.IsFirstOpen = false;
            //由 state 狀態 進行登入、登出、選擇人狀態
            setState(state);
        }
    }


    /**
     * 設定取得狀態
     * 由 MyVariable.NOW_STATE 層進行設定
     *
     * @param state
     */
    private void setState(String state) {
        // A null or unknown state leaves nowState and the stored URL unchanged.
        if (state != null) {
            if (state.contentEquals("login")) {
                Log.d("TEST_", "state: " + MyVariable.NOW_STATE.login);
                // login your another account
                MyVariable.nowState = MyVariable.NOW_STATE.login;
                // An empty stored value makes Config.getWebUrl fall back to the language-specific
                // login URL for this caller.
                config.setWebViewUrl(MyVariable.fromAppName,"");
            } else if (state.contentEquals("select_user")) {
                Log.d("TEST_", "state: " + MyVariable.NOW_STATE.select_user);
                // select user (list of users)
                MyVariable.nowState = MyVariable.NOW_STATE.select_user;
            } else if (state.contentEquals("logout")) {
                MyVariable.nowState = MyVariable.NOW_STATE.logout;
                //寫入 webview url 空來 判斷進入的頁面
                clearCookies(this);

                // Same empty-string reset as login, but it runs after cookies are removed, so the
                // login page loads without the old session.
                config.setClearUrl(MyVariable.fromAppName);
                Log.d("TEST_", "state: " + MyVariable.NOW_STATE.logout);
            }
        }
    }

    public void clearCookies(Context context) {
        // API 22 and later remove and flush through CookieManager alone. Older releases wrap
        // removal in a CookieSyncManager sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 22
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }


    private void getLanguage() {
        // Logs the value left from before, which is empty on the first call.
        Log.d("測試BaseApp","getLanguage="+ MyVariable.language);
        // Example: a "ja" locale becomes "jp", and "zh" or "cn" becomes "tw". Other codes such as
        // "en" pass through unchanged.
        MyVariable.language = Locale.getDefault().getLanguage();
        if (MyVariable.language.equals("ja")) {
            MyVariable.language = "jp";
        } else if (MyVariable.language.equals("zh") || MyVariable.language.equals("cn")) {
            MyVariable.language = "tw";
        }
    }

}

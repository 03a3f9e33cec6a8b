/*
 * A singleton keeps one web view URL for each caller package name, in SharedPreferences named
 * after this app's own package. A missing or empty entry makes getWebUrl build a login URL from
 * MyVariable.language. So setClearUrl and setWebViewUrl with "" both send that caller to login.
 */
package com.dalrito.ideabuskit.library;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {

    private static Config instance;
    private static Context mContext;
    private SharedPreferences preferences;
    private String DEFAULT_WEBVIEW_URL = "";

    private Config(Context context) {
        mContext = context.getApplicationContext();
        preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Only the first context's application context is kept; later arguments are ignored.
     */
    public static synchronized Config getInstance(Context context) {
        if (instance == null) {
            instance = new Config(context);
        }
        return instance;
    }
    public void setWebViewUrl(String fromAppName,String webViewUrl){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(fromAppName, webViewUrl);
        // commit writes synchronously, so the value is saved before the next read.
        editor.commit();
    }
    public String getWebUrl(String fromAppName){
        String rUrl;
        rUrl=preferences.getString(fromAppName,DEFAULT_WEBVIEW_URL);
        // Example: with language "tw" and nothing stored, the result ends in "/spoz/login_wt/tw".
        if(rUrl.contentEquals("")){
            rUrl="https://health.app.example/spoz/login_wt/"+ MyVariable.language;
        }
        return  rUrl;
    }
    public void setClearUrl(String fromAppName){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(fromAppName, "");
        editor.commit();
    }
}

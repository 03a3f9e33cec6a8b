/*
 * Drives MainActivity under Robolectric with intents shaped like a calling app's, then checks the
 * loaded URL, the static state in MyVariable and the per-app URLs in Config. That static state
 * survives between launches, so setUp resets it before each test, and tests that launch twice rely
 * on where setClearInit is called.
 */
package com.dalrito.ideabuskit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dalrito.ideabuskit.library.Config;
import com.dalrito.ideabuskit.library.MyVariable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String CALLER = "com.example.caller";
    static final String OTHER = "com.example.other";
    static final String PAGE = "https://health.app.example/spoz/home";
    static final String LOGIN_JP = "https://health.app.example/spoz/login_wt/jp";

    Config config;

    /** Starts MainActivity as a calling app would and returns the page its WebView loaded. */
    static String launch(String fromAppName, String situation) {
        // The caller's package goes in setPackage and the request goes in the situation extra.
        Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(fromAppName).putExtra("situation", situation);
        // setup runs create through resume, so onCreate has already loaded a URL.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The WebView is the content view's only child, and its shadow records the last loadUrl.
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Before
    public void setUp() {
        // Lets the next launch read its intent again instead of keeping an earlier test's caller.
        MyVariable.setClearInit();
        MyVariable.nowState = null;
        // A Japanese locale gives language jp and the login page LOGIN_JP.
        Locale.setDefault(Locale.JAPANESE);
        config = Config.getInstance(RuntimeEnvironment.getApplication());
        // Both callers share one stored page, so a change to one stays visible against the other.
        config.setWebViewUrl(CALLER, PAGE);
        config.setWebViewUrl(OTHER, PAGE);
    }

    @Test
    public void loginEmptiesCallersPageAndLoadsLoginPage() {
        assertEquals(LOGIN_JP, launch(CALLER, "login"));
        assertEquals(MyVariable.NOW_STATE.login, MyVariable.nowState);
        assertEquals("jp", MyVariable.language);
        // login overwrites only the caller's stored URL.
        assertEquals(LOGIN_JP, config.getWebUrl(CALLER));
        assertEquals(PAGE, config.getWebUrl(OTHER));
    }

    @Test
    public void selectUserKeepsStoredPage() {
        assertEquals(PAGE, launch(CALLER, "select_user"));
        assertEquals(MyVariable.NOW_STATE.select_user, MyVariable.nowState);
    }

    @Test
    public void configKeepsApplicationNotActivity() {
        // Dropping the singleton makes this launch create it, so its kept context can be checked.
        ReflectionHelpers.setStaticField(Config.class, "instance", null);
        launch(CALLER, "select_user");
        assertTrue(ReflectionHelpers.getStaticField(Config.class, "mContext") instanceof Application);
    }

    @Test
    public void logoutClearsCookiesAndPage() {
        CookieManager.getInstance().setCookie("https://health.app.example", "sid=1");
        assertEquals(LOGIN_JP, launch(CALLER, "logout"));
        assertNull(CookieManager.getInstance().getCookie("https://health.app.example"));
        assertEquals(MyVariable.NOW_STATE.logout, MyVariable.nowState);
    }

    @Test
    public void intentWithoutPackageIsNotRead() {
        // Without a package the intent is skipped and first-open stays set, so the next launch is
        // still read.
        launch(null, "login");
        assertTrue(MyVariable.IsFirstOpen);
        assertNull(MyVariable.nowState);
        assertEquals(PAGE, launch(CALLER, "select_user"));
        assertEquals(CALLER, MyVariable.fromAppName);
    }

    @Test
    public void laterIntentIsIgnoredUntilSetClearInit() {
        launch(CALLER, "select_user");
        // Once an intent is read, later ones change neither the page nor the state until
        // setClearInit.
        assertEquals(PAGE, launch(OTHER, "login"));
        assertEquals(MyVariable.NOW_STATE.select_user, MyVariable.nowState);
        MyVariable.setClearInit();
        assertEquals(LOGIN_JP, launch(OTHER, "login"));
        assertEquals(OTHER, MyVariable.fromAppName);
    }

    @Test
    public void languageMapping() {
        // zh and cn both map to tw.
        String[][] cases = {{"zh", "tw"}, {"cn", "tw"}, {"en", "en"}};
        for (String[] c : cases) {
            MyVariable.setClearInit();
            Locale.setDefault(new Locale(c[0]));
            launch(CALLER, "select_user");
            assertEquals(c[1], MyVariable.language);
        }
    }

    @Test
    public void unknownOrMissingSituationLeavesStateAndPage() {
        // An unknown situation, and a missing one, load the stored page and set no state.
        assertEquals(PAGE, launch(CALLER, "other"));
        MyVariable.setClearInit();
        assertEquals(PAGE, launch(CALLER, null));
        assertNull(MyVariable.nowState);
    }
}

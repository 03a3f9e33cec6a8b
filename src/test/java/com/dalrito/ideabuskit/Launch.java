/*
 * Prints the state, language and page that one MainActivity launch yields for the package,
 * situation and language given as system properties.
 */
package com.dalrito.ideabuskit;

import com.dalrito.ideabuskit.library.MyVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The host's part, like a calling app: mvn -q test -Dtest=Launch -Dpackage=... -Dsituation=... -Dlanguage=... */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // Set before launching, since MyVariable.language follows the default locale; falls back
        // to en.
        Locale.setDefault(new Locale(System.getProperty("language", "en")));
        String page = MainActivityTest.launch(System.getProperty("package"), System.getProperty("situation"));
        System.out.println("state: " + MyVariable.nowState + "\nlanguage: " + MyVariable.language + "\npage: " + page);
    }
}

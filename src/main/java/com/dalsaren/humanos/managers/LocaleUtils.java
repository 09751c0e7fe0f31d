/*
 * Keeps one app-chosen locale in a static field and pushes it into Android configurations, either
 * as an override on a themed wrapper or by updating application resources. setLocale must run
 * first, or the update methods apply a null locale.
 */
package com.dalsaren.humanos.managers;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import java.util.Locale;
import java.util.Objects;

public class LocaleUtils {

    /**
     * Stays null until setLocale is called.
     */
    private static Locale sLocale;

    public static void setLocale(Locale locale) {
        sLocale = locale;
        // A null locale is stored but leaves the JVM default locale unchanged.
        if (locale != null) {
            Locale.setDefault(locale);
        }
    }

    public static void updateConfig(ContextThemeWrapper wrapper) {
        Configuration configuration = new Configuration();
        configuration.setLocale(sLocale);
        // Android accepts an override configuration only before the wrapper's resources are first
        // used, and throws IllegalStateException after that.
        wrapper.applyOverrideConfiguration(configuration);
    }

    public static void updateConfig(Application app, Configuration configuration) {
        // Copies the incoming configuration so the caller's object is not changed.
        Configuration config = new Configuration(configuration);
        config.locale = sLocale;
        Resources res = app.getBaseContext().getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void updateConfig(Configuration configuration) {
        Configuration config = new Configuration(configuration);
        config.locale = sLocale;
        Resources res = Contextor.getInstance().getContext().getResources();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Maps the saved locale to a numeric ID: 2 for Locale.US, 3 for Lao (lo_LA), 4 for
     * Locale.CHINESE, and 1 for anything else.
     */
    public static int getAppLocalID() {
        int localeID = 1;
        Locale locale = PreferenceManager.getInstance().getLocale();

        if (locale == Locale.US) {
            localeID = 2;
        } else if (Objects.equals(locale, new Locale("lo", "LA")) ) {
            localeID = 3;
        } else if (locale == Locale.CHINESE) {
            localeID = 4;
        }

        return localeID;
    }
}

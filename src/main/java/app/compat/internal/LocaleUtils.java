package app.compat.internal;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * Utility methods for configurations.
 */
public abstract class LocaleUtils {

    public static c1.i_2 getLocaleList(Configuration config) {
        LocaleList locales = config.getLocales();
        // The list is passed on as its comma-separated language-tag string.
        return c1.i_2.b(locales.toLanguageTags());
    }

    public static void setDefaultLocales(c1.i_2 locales) {
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.a.b()));
    }

    public static void applyLocaleChange(
            Configuration oldConfig,
            Configuration newConfig,
            Configuration outConfig) {
        LocaleList newLocales = newConfig.getLocales();
        LocaleList oldLocales = oldConfig.getLocales();
        // outConfig changes only when c0_2.A returns false for the new and old lists; otherwise it
        // keeps its current locales.
        if (!androidx.emoji2.text.c0_2.A(newLocales, oldLocales)) {
            outConfig.setLocales(newLocales);
            // locale is copied too, so outConfig's single locale matches newConfig's.
            outConfig.locale = newConfig.locale;
        }
    }

    public static void setConfigLocales(Configuration configuration, c1.i_2 locales) {
        configuration.setLocales(LocaleList.forLanguageTags(locales.a.b()));
    }
}

/*
 * Moves locale lists between Configuration, the platform LocaleList and LocaleListCompat by
 * converting each list to a language-tag string and parsing it back. The static helpers share no
 * state and need no call order.
 */
package app.compat.internal;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Objects;

/**
 * Utility methods for configurations.
 */
public abstract class LocaleUtils {

    public static androidx.core.os.LocaleListCompat getLocaleList(Configuration config) {
        LocaleList locales = config.getLocales();
        return androidx.core.os.LocaleListCompat.forLanguageTags(locales.toLanguageTags());
    }

    public static void setDefaultLocales(androidx.core.os.LocaleListCompat locales) {
        // Replaces the process-wide default LocaleList with the compat list's locales, read
        // through its mImpl.
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.mImpl.toLanguageTags()));
    }

    public static void applyLocaleChange(
            Configuration oldConfig,
            Configuration newConfig,
            Configuration outConfig) {
        LocaleList newLocales = newConfig.getLocales();
        LocaleList oldLocales = oldConfig.getLocales();
        // outConfig changes only when Objects.equals returns false for the new and old lists; otherwise it
        // keeps its current locales.
        if (!Objects.equals(newLocales, oldLocales)) {
            outConfig.setLocales(newLocales);
            // The single legacy locale field is copied along with the list, so both stay in step
            // with newConfig.
            outConfig.locale = newConfig.locale;
        }
    }

    public static void setConfigLocales(Configuration configuration, androidx.core.os.LocaleListCompat locales) {
        configuration.setLocales(LocaleList.forLanguageTags(locales.mImpl.toLanguageTags()));
    }
}

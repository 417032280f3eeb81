// Stand-in for AndroidX core LocaleListCompat (called members only).
package c1;

import android.os.LocaleList;

public final class i_2 {
    public final Impl a;

    public i_2(LocaleList locales) {
        a = new Impl(locales);
    }

    public static i_2 b(String languageTags) {
        return new i_2(LocaleList.forLanguageTags(languageTags));
    }

    /** LocaleListInterface over the platform list. */
    public static final class Impl {
        public final LocaleList locales;

        public Impl(LocaleList locales) {
            this.locales = locales;
        }

        public String b() {
            return locales.toLanguageTags();
        }
    }
}

// Stand-in for AndroidX core LocaleListCompat (called members only).
package androidx.core.os;

import android.os.LocaleList;

public final class LocaleListCompat {
    public final Impl mImpl;

    public LocaleListCompat(LocaleList locales) {
        mImpl = new Impl(locales);
    }

    public static LocaleListCompat forLanguageTags(String languageTags) {
        // Needs API 24; AndroidX parses tags itself on older releases.
        return new LocaleListCompat(LocaleList.forLanguageTags(languageTags));
    }

    /** LocaleListInterface over the platform list. */
    public static final class Impl {
        public final LocaleList locales;

        public Impl(LocaleList locales) {
            this.locales = locales;
        }

        public String toLanguageTags() {
            return locales.toLanguageTags();
        }
    }
}

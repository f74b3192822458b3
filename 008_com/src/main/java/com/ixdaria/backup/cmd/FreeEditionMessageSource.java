/*
 * Looks up localized messages and, in the free edition, prefers a variant stored under the key
 * with a FREE_ prefix.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.Edition;

import java.util.Locale;

public class FreeEditionMessageSource extends LocaleResourceBundle {
    public FreeEditionMessageSource(String localeBundleName) {
        super(localeBundleName);
    }

    private static String toFreeKey(String key) {
        return "FREE_" + key;
    }

    private static boolean isFreeEdition() {
        return Edition.isFreeEdition();
    }

    @Override
    public String getMessage(String key, Locale locale, Object... args) {
        if (isFreeEdition()) {
            // First try to obtain the Free Edition specific message
            String freeKey = toFreeKey(key);
            String result = super.getMessage(freeKey, locale, args);

            // A lookup that returns its own key counts as missing. For example, if FREE_X comes
            // back as "FREE_X", the plain key X is used instead.
            if (!freeKey.equals(result))
                return result;
        }

        return super.getMessage(key, locale, args);
    }

    /**
     * Returns true for every language except German, including when the language is null.
     */
    public static boolean isNotGermanLocale() {
        return !"de".equals(LocaleResourceBundle.getLanguage());
    }
}

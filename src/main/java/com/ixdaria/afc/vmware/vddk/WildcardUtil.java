/*
 * Treats null or empty text as the wildcard "*": orWildcard substitutes it, and isWildcard
 * recognizes all three forms.
 */
package com.ixdaria.afc.vmware.vddk;

public class WildcardUtil
{
    public static String orWildcard(String text)
    {
        return text == null || "".equals(text) ? "*" : text;
    }

    public static boolean isWildcard(String text)
    {
        return text == null || "".equals(text) || "*".equals(text);
    }
}

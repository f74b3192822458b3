/*
 * Narrows the home edition to a free variant: it replaces the display prefix, full name and short
 * name, and makes OS support depend on the BuildFlags.enabled switch instead of the inherited
 * answer.
 */
package com.ixdaria.sharepoint;

public class FreeEditionProduct extends HomeEditionProduct {

    public static String getFreeName() {
        return localize("SkyKeep Free",
                "\u300c\u661f\u5b58\u300d\u514d\u8d39\u7248",
                "\u300c\u661f\u5b58\u300d\u514d\u8cbb\u7248");
    }

    @Override
    public String getPrefix() {
        return getFreeName();
    }

    @Override
    public boolean isOsSupported() {
        return BuildFlags.enabled;
    }

    @Override
    public String getFullName() {
        return "SkyKeep Free";
    }

    @Override
    public String getName() {
        return "cbf";
    }
}

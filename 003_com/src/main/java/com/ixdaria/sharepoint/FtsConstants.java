/*
 * Holds a debug switch read once from a system property, and a shared FtsUtils instance.
 */
package com.ixdaria.sharepoint;

public class FtsConstants {

    public final static boolean debug = "true"
            .equalsIgnoreCase(System
                    .getProperty("com.ixdaria.afc.microsoft.fts.debug"));

    static public FtsUtils defaultUtils = new FtsUtils();

}

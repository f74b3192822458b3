/*
 * Packs a major.minor version string into one integer, major times 512 plus minor, and unpacks it
 * again. Any parse failure gives an empty string or 0.
 */
package com.renronor.share;

public class SharePointVersion {

    /**
     * For "3.2" this gives 3 * 512 + 2 = 1538. A string without a dot gives an empty result, and a
     * minor of 512 or more does not decode back unchanged.
     */
    public static String encodeVersion(String version) {
        try {
            int dotIndex = version.indexOf(".");
            String major = version.substring(0, dotIndex);
            String minor = version.substring(dotIndex + 1);

            int v = (Integer.parseInt(major) * 512 + Integer.parseInt(minor));
            return String.valueOf(v);
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * 1538 decodes as 1538 / 512 = 3 and 1538 % 512 = 2, which gives "3.2".
     */
    public static String decodeVersion(String version) {
        try {
            int v = Integer.parseInt(version);
            return (v / 512) + "." + (v % 512);
        } catch (Throwable t) {
            return "";
        }
    }

    public static int getMajorVersion(String version) {
        try {
            int v = Integer.parseInt(version);
            return (v / 512);
        } catch (Throwable t) {
            return 0;
        }
    }
}

/*
 * VERSION is joined once at class initialization, so later assignments to the other two fields do
 * not change it.
 */
package com.ixdaria.sharepoint;

public class Version {

    public static String MAJOR_VERSION = "9";

    public static String VERSION_NUMBER = "15.2.30";

    public static String VERSION = MAJOR_VERSION + "." + VERSION_NUMBER;

}

package com.ixdaria.ani;

/** Application runtime information. */
public class ApplicationInfo {
    /**
     * The literal that the applet system properties must equal for IS_APPLET to be true; IS_APPLET
     * compares against its own literal instead.
     */
    public static final String TRUE = "true";

    /** Flag denoting whether the application is running as an applet. */
    public static final boolean IS_APPLET = //
        "true".equals(System.getProperty("java.vendor.applet"))
            || "true".equals(System.getProperty("java.version.applet"))
            || "true".equals(System.getProperty("os.version.applet"))
            || "true".equals(System.getProperty("os.name.applet"))
            || "true".equals(System.getProperty("java.version.applet"))
            || "true".equals(System.getProperty("os.arch.applet"));
}

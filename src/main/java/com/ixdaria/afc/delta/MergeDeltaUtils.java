/*
 * Reads two system properties once, when the class loads. testMode is package-visible, and
 * ProgressOutputStream reads it to stop forwarding writes.
 */
package com.ixdaria.afc.delta;

import java.io.OutputStream;

public class MergeDeltaUtils
{
    static boolean testMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.MergeDeltaUtils.testmode"));
    private static boolean debugMode = "true" .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.MergeDeltaUtils.debugmode"));

    public static boolean isTestOrDebugMode()
    {
        return testMode || debugMode;
    }

    public static ProgressOutputStream createProgressStream(OutputStream out, long total)
    {
        return new ProgressOutputStream(out, total);
    }

}

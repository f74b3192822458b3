/*
 * Reads two system properties once at class load; a value of "true" in any case enables that mode.
 * Also builds progress-counting output streams.
 */
package com.ixdaria.sharepoint;

import java.io.OutputStream;

public class MergeDeltaUtils
{
  static boolean TEST_MODE = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.MergeDeltaUtils.testmode"));
  private static boolean DEBUG_MODE = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.MergeDeltaUtils.debugmode"));
  
  public static boolean isTestOrDebugMode() {
	  return TEST_MODE || DEBUG_MODE;
  }

  public static ProgressOutputStream createProgressStream(OutputStream out, long totalLength) {
    return new ProgressOutputStream(out, totalLength);
  }

}

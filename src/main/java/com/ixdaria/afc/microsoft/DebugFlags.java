/*
 * Holds debug switches that are read once from system properties when the class loads. Each switch
 * is on only when its property equals "true", ignoring case.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.WindowsFileUtil;

public class DebugFlags
{
  public static final boolean msvmDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.msvm.debug"));
  public static final boolean clusterDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cluster.debug"));

  private static DebugFlags instance = null;

  private static boolean initialized = false;

  private static WindowsFileUtil eventLog = null;

  static
  {
    // The event log writer is created only when the platform check reports support.
    if (WindowsFileUtil.IS_SUPPORTED)
    {
      eventLog = new WindowsFileUtil();
    }
  }
}

/*
 * Reads debug switches once from system properties when the interface is initialised. debugEnabled
 * also turns on infoEnabled and ipAliasDebugEnabled, and each of those can also be enabled alone
 * with "true" in any case.
 */
package com.ixdaria.autoupdate;

public interface HttpDebugFlags
{
  static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.http.debug"));
  public static final boolean infoEnabled = debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.http.info")); 
  public static final boolean ipAliasDebugEnabled = debugEnabled || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.http.ipalias.debug"));
  public static final String logTag = AuaConstants.LOG_TAG;
}

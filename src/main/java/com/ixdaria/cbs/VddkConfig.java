/*
 * Reads three system properties at class load. The flags are true only for "true" in any case, and
 * confPath is null when unset.
 */
package com.ixdaria.cbs;

public class VddkConfig {
  public final static boolean disabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.vddk.disable"));
  public final static boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.vddk.debug"));

  public final static String confPath = System.getProperty("com.ixdaria.afc.vmware.vddk.conf");
}

/*
 * Reads three system properties once, at class initialization; each flag is true only for a
 * case-insensitive "true", and configPath is null when unset.
 */
package com.ixdaria.afc.vmware.vddk;

public class VddkConfig
{
    public static final boolean disabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.vddk.disable"));

    public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.vddk.debug"));

    public static final String configPath = System.getProperty("com.ixdaria.afc.vmware.vddk.conf");
}

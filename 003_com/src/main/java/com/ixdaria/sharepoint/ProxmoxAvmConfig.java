/*
 * Holds a hostname read once from a system property at class load; it is null when the property is
 * unset.
 */
package com.ixdaria.sharepoint;

public abstract class ProxmoxAvmConfig extends ProxmoxAppVersions
{
    public static final String HOSTNAME = System.getProperty("com.ixdaria.obcs.sch.job.proxmox.avm.hostname");
}

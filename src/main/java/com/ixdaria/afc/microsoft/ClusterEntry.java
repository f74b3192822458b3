/*
 * Passes two fixed strings and its one argument twice to WindowsVirtualization.
 */
package com.ixdaria.afc.microsoft;

public class ClusterEntry extends WindowsVirtualization
{
    public ClusterEntry(String sZoneName)
    {
        super("Microsoft Windows Virtualization", "CLUSTER_TYPE", sZoneName, sZoneName);
    }
}

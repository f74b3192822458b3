/*
 * Disk source giving a completion flag, a size and its data map.
 */
package com.ixdaria.sharepoint;

public interface ProxmoxDiskSource
{
    boolean isComplete();
    VirtualDiskDataMap getSource();
    long getSize();
}

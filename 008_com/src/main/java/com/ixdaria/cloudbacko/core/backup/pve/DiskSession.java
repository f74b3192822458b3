/*
 * Handle for one open disk session: the constructor registers it with the controller under its
 * key, and release unregisters it. Because registration happens in the constructor, a failing
 * registerSession leaves no object to release. Its display text is the device name.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.backup.cmd.Describable;

public class DiskSession implements Describable
{
    private final String key; // Key identify the session
    private final String deviceName;
    private final PveQemuDiskBackupControl control; // Main controller

    protected DiskSession(String key, String deviceName, PveQemuDiskBackupControl control) throws Exception
    {
        this.key = key;
        this.deviceName = deviceName;
        this.control = control;
        control.registerSession(key, this);
    }

    public void release()
    {
        control.unregisterSession(key, this);
    }

    @Override
    public String getText()
    {
        return (deviceName);
    }
}

/*
 * Opens a VM under an already connected host as a worker task. createHandle passes the host
 * handle, VM path, read-only flag and credentials to the native VM constructor and returns the
 * handle it gives back, where zero means failure.
 */
package com.ixdaria.afc.vmware.vddk;

public class ConnectVmTask extends VddkLongAction
{

    private long hostHandle;

    private String vmPath;

    private boolean readOnly;

    private String user;

    private String password;

    private VddkLibNative lib;

    protected ConnectVmTask(VddkLibNative lib, long hostHandle, String vmPath, boolean readOnly, String user, String password)
    {
        this.lib = lib;
        this.hostHandle = hostHandle;
        this.vmPath = vmPath;
        this.readOnly = readOnly;
        this.user = user;
        this.password = password;
    }

    @Override
    protected long createHandle()
    {

        return lib.createVddkVmManager(hostHandle, this.vmPath, this.readOnly, this.user, this.password);
    }

    @Override
    protected void log(String message, boolean flagForceLog)
    {
        this.lib.log(message);
    }

    /**
     * VddkDiskManager copies this flag into the DiskEntry it creates once the returned handle is
     * non-zero.
     */
    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    @Override
    protected String getDescription()
    {
        return "ConnectVm - " + this.vmPath;
    }

}

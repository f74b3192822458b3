/*
 * Wraps a library-manager handle so that executing it calls VddkLibNative.destroyLibManager,
 * reporting true regardless of the native call's outcome.
 */
package com.ixdaria.afc.vmware.vddk;

public class TerminateLibHandle extends VddkHandleBooleanAction
{
    protected TerminateLibHandle(long handle) { super(handle); }

    @Override
    protected boolean execute(long handle)
    {
        VddkLibNative.destroyLibManager(handle);
        return true;
    }

    @Override
    protected String getDescription()
    {
        return "TerminateLib";
    }
}

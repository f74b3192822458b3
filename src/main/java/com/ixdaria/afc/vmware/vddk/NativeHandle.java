/*
 * Wraps a native handle in a volatile field, so when one thread zeroes it on close, other threads
 * see the change.
 */
package com.ixdaria.afc.vmware.vddk;

public class NativeHandle
{

    // thread safe
    volatile long handle;

    protected NativeHandle(long handle)
    {
        this.handle = handle;

    }

    protected long getHandle()
    {
        return handle;
    }

}

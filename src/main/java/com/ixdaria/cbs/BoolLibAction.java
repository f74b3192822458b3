/*
 * Runs a boolean operation on a native handle as a VddkTask and records either the result or the
 * failure, which getResult later returns or rethrows.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.vmware.VMHostException;

abstract class BoolLibAction extends VddkTask
{
    private long handle;

    private boolean result = false;
    private Exception error = null;

    protected BoolLibAction( long handle)
    {
        this.handle = handle;
    }

    protected boolean getResult() throws Exception
    {
        // Failures surface only here, because execute catches every Throwable.
        if (error != null)
            throw error;

        return result;
    }

    @Override
    protected void execute()
    {
        if (LibHandleManager.debug)
            System.out.println( "VddkLibHandleManager action: " + toString() + " (" + handle + ")");

        try
        {
            result = run( handle);
        }
        catch (Throwable ex)
        {
            // Exceptions are kept as they are; errors and other throwables are wrapped so
            // getResult can rethrow them as an Exception.
            if (ex instanceof Exception)
                error = (Exception)ex;
            else
                error = new VMHostException( "Fail to run action '" + toString() + "'", ex);

            result = false;
        }
    }

    protected abstract boolean run( long handle);
}

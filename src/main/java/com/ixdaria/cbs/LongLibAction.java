/*
 * Runs an operation that returns a long as a VddkTask and keeps its result or failure; getResult
 * rethrows the failure and otherwise returns the result.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.vmware.VMHostException;

abstract class LongLibAction extends VddkTask
{
    private long result;
    private Exception error = null;

    protected long getResult() throws Exception
    {
        if (error != null)
            throw error;

        return result;
    }

    @Override
    protected void execute()
    {
        try
        {
            result = run();
        }
        catch (Throwable ex)
        {
            // Errors and other non-Exception throwables are wrapped in VMHostException so
            // getResult can rethrow them.
            if (ex instanceof Exception)
                error = (Exception)ex;
            else
                error = new VMHostException( "Fail to run action '" + toString() + "'", ex);
        }

        // The debug line is printed after the run, failures included.
        if (LibHandleManager.debug)
            System.out.println( "VddkLibHandleManager action: " + toString() + " (" + result + ")");
    }

    protected abstract long run();
}

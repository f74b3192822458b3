/*
 * Wraps a call of host.b on the handle passed to the base class as a boolean library action,
 * logging through the same VddkLib.
 */
package com.ixdaria.cbs;

public class DisconnectHostAction extends BoolLibAction
{
    private VddkLib host;

    protected DisconnectHostAction( VddkLib host, long handle)
    {
        super( handle);
        this.host = host;
    }

    @Override
    protected void printLine( String line, boolean error)
    {
        host.log( line);
    }

    @Override
    protected boolean run( long handle)
    {
        host.b( handle);
        // Success is reported as soon as b returns without throwing.
        return true;
    }

    @Override
    protected String getTaskName()
    {
        return "DisconnectHost";
    }
}

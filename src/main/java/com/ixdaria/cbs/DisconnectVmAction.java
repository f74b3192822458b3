/*
 * Boolean library action that calls vm.c on the handle passed to the base class, logging through
 * the same VddkLib.
 */
package com.ixdaria.cbs;

public class DisconnectVmAction extends BoolLibAction
{
    private VddkLib vm;

    protected DisconnectVmAction( VddkLib vm, long handle)
    {
        super( handle);
        this.vm = vm;
    }

    @Override
    protected void printLine( String line, boolean error)
    {
        vm.log( line);
    }

    @Override
    protected boolean run( long handle)
    {
        // The result of c is passed back unchanged as the action's success flag.
        return vm.c( handle);
    }

    @Override
    protected String getTaskName()
    {
        return "DisconnectVm";
    }
}

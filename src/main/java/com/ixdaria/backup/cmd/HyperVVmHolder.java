/*
 * Holds a HyperVVm reference and forwards getVmName to it.
 */
package com.ixdaria.backup.cmd;

public class HyperVVmHolder
{
    private HyperVVm vm;

    public String getVmName()
    {
        return vm.getVmName();
    }
}

/*
 * Returns the VM name of the HyperVmRestoreSet held in vm.
 */
package com.ixdaria.vmwarerestore;

public class VmNameHolder
{
    private HyperVmRestoreSet vm;

    public String getVmName()
    {
        return vm.getVmName();
    }
}

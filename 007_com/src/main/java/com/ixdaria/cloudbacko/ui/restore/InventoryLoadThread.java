/*
 * Loads a VM's inventory into the restore panel's explorer on a separate thread, showing the
 * panel's wait mask until loading ends.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.vmware.VmInfo;

class InventoryLoadThread extends Thread
{
    final VmInfo vmInfo;

    final JRestoreVMwareAlternateLocationPanel restorePanel;

    InventoryLoadThread(JRestoreVMwareAlternateLocationPanel panel, VmInfo vmInfo)
    {
        restorePanel = panel;
        this.vmInfo = vmInfo;
    }

    @Override
    public void run()
    {
        /**
         * Show the wait mask while the inventory loads
         */
        restorePanel.runningPanel.showDefaultWaitMask();
        try {
            // The inventory comes from the same VmInfo that is passed along, after the panel has
            // set its VM path.
            restorePanel.explorerController.loadInventory(vmInfo.getInventory(), vmInfo);
        } finally {
            /**
             * Hide the wait mask again
             */
            restorePanel.runningPanel.hideWaitMask();
        }
    }
}

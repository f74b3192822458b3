/*
 * Thread that builds the run-direct migrate-location source panel for one VMware inventory item
 * and opens its popup. It reads the owner's owner, running panel, browser, VM location and section
 * color through static accessors. A wait mask stays up while it works, any Exception goes to the
 * owner's showMessage, and finally removes the mask.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.vmware.VmInventoryItem;

import javax.swing.JOptionPane;

final class JRunDirectSelectVMMigrateLocationPanelClosure extends Thread {
    private final VmInventoryItem inventoryItem;

    private final JRunDirectSelectVMMigrateLocationPanel owner;

    JRunDirectSelectVMMigrateLocationPanelClosure(JRunDirectSelectVMMigrateLocationPanel panel, VmInventoryItem vmInventoryItem) {
        super();
        owner = panel;
        inventoryItem = vmInventoryItem;
    }

    public final void run() {
        JRunDirectSelectVMMigrateLocationPanel.getRunningPanel(owner).showWaitMessage();
        try {
            JRunDirectVMwareVMMigrateLocationSourcePanel sourcePanel = new JRunDirectVMwareVMMigrateLocationSourcePanel(JRunDirectSelectVMMigrateLocationPanel.getOwner(owner), JRunDirectSelectVMMigrateLocationPanel.getRunningPanel(owner), inventoryItem, JRunDirectSelectVMMigrateLocationPanel.getBrowser(owner), JRunDirectSelectVMMigrateLocationPanel.getVmLocation(owner));
            // The color is set before showSourcePopup so the popup opens in the owner's section
            // color.
            sourcePanel.setSectionColor(JRunDirectSelectVMMigrateLocationPanel.getSectionColor(owner));
            sourcePanel.showSourcePopup();
        } catch (Exception e) {
            JRunDirectSelectVMMigrateLocationPanel.getOwner(owner).showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
        } finally {
            JRunDirectSelectVMMigrateLocationPanel.getRunningPanel(owner).removeMask();
        }
    }
}

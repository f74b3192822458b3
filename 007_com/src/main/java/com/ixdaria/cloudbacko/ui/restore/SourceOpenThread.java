/*
 * Opens the VMware alternate-location source panel on a separate thread. It builds the panel from
 * the restore panel's owner, running panel, VM inventory and explorer, and passes on the section
 * color, all behind the wait mask.
 */
package com.ixdaria.cloudbacko.ui.restore;

class SourceOpenThread extends Thread
{
    final String sref;

    final JRestoreVMwareAlternateLocationPanel restorePanel;

    SourceOpenThread(JRestoreVMwareAlternateLocationPanel panel, String sref)
    {
        restorePanel = panel;
        this.sref = sref;
    }

    @Override
    public void run()
    {
        /**
         * Show the wait mask while the source panel opens
         */
        restorePanel.runningPanel.showDefaultWaitMask();
        try {
            JRestoreVMwareAlternateLocationSourcePanel panel = new JRestoreVMwareAlternateLocationSourcePanel(restorePanel.owner, restorePanel.runningPanel, sref, restorePanel.getVmInventory(), restorePanel.explorerController);
            panel.setSectionColor(restorePanel.sectionColor);
            panel.display();
        } catch (Exception e) {
            // Any failure is shown as a message on the owner instead of ending the thread
            // silently.
            restorePanel.owner.showMessage(0, e.getMessage());
        } finally {
            /**
             * Hide the wait mask again
             */
            restorePanel.runningPanel.hideWaitMask();
        }
    }
}

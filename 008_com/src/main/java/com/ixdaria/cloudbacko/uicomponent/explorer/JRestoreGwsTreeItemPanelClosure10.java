/*
 * Runs on its own thread to build a Gws user restore location for one tree node fixed at
 * construction. It sets the quick download label from the resource bundle and then disposes the
 * builder. Failures are shown in a message dialog instead of ending the thread with an uncaught
 * exception.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.GwsUserRestoreLocation;
import com.ixdaria.obx.core.ObxResources;

class JRestoreGwsTreeItemPanelClosure10
extends Thread {
    /**
     * Captured when the thread is created, so later selection changes in the panel do not change
     * which node is used.
     */
    final GwsTreeNode node;
    final JRestoreGwsTreeItemPanel panel;

    JRestoreGwsTreeItemPanelClosure10(JRestoreGwsTreeItemPanel jRestoreGwsTreeItemPanel, GwsTreeNode gwsTreeNode) {
        this.panel = jRestoreGwsTreeItemPanel;
        this.node = gwsTreeNode;
    }

    @Override
    public void run() {
        try {
            GwsUserRestoreLocation builder = new GwsUserRestoreLocation(this.panel.parentWindow, this.panel.accentColor, this.panel.restoreSet, this.node);
            builder.setQuickDownloadText(ObxResources.resources.getMessage("MS365_QUICK_DOWNLOAD"));
            builder.dispose();
        }
        catch (Throwable e) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.accentColor, 0, e.getMessage());
        }
    }
}

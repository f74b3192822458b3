/*
 * Runs on its own thread to build an Office 365 restore location for one node fixed at
 * construction. It sets the quick download label from the resource bundle and then disposes the
 * builder. Any throwable is caught and its message shown in a dialog using the panel's color.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.Office365RestoreLocationBuilder;
import com.ixdaria.obx.core.ObxResources;

class JRestoreOffice365TreeItemPanelClosure10
extends Thread {
    /**
     * Captured when the thread is created, so later selection changes in the panel do not affect
     * which node is restored.
     */
    final Office365TreeNode node;
    final JRestoreOffice365TreeItemPanel panel;

    JRestoreOffice365TreeItemPanelClosure10(JRestoreOffice365TreeItemPanel jRestoreOffice365TreeItemPanel, Office365TreeNode node) {
        this.panel = jRestoreOffice365TreeItemPanel;
        this.node = node;
    }

    @Override
    public void run() {
        try {
            Office365RestoreLocationBuilder builder = new Office365RestoreLocationBuilder(this.panel.parentWindow, this.panel.color, this.panel.restoreSet, this.node);
            builder.setQuickDownloadText(ObxResources.resources.getMessage("MS365_QUICK_DOWNLOAD"));
            builder.dispose();
        }
        catch (Throwable e) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.color, 0, e.getMessage());
        }
    }
}

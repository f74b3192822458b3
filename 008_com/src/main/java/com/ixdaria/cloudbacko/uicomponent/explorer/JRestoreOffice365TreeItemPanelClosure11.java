/*
 * Runs the same Office 365 restore location flow as the node-bound thread, but uses the panel's
 * selectedNode as it stands when run() executes. Failures appear in a message dialog instead of
 * escaping the thread.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.Office365RestoreLocationBuilder;
import com.ixdaria.obx.core.ObxResources;

class JRestoreOffice365TreeItemPanelClosure11
extends Thread {
    final JRestoreOffice365TreeItemPanel panel;

    JRestoreOffice365TreeItemPanelClosure11(JRestoreOffice365TreeItemPanel jRestoreOffice365TreeItemPanel) {
        this.panel = jRestoreOffice365TreeItemPanel;
    }

    @Override
    public void run() {
        try {
            // selectedNode is read only at this point, so it reflects any selection change made
            // after the thread was constructed.
            Office365RestoreLocationBuilder builder = new Office365RestoreLocationBuilder(this.panel.parentWindow, this.panel.color, this.panel.restoreSet, this.panel.selectedNode);
            builder.setQuickDownloadText(ObxResources.resources.getMessage("MS365_QUICK_DOWNLOAD"));
            builder.dispose();
        }
        catch (Throwable e) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.color, 0, e.getMessage());
        }
    }
}

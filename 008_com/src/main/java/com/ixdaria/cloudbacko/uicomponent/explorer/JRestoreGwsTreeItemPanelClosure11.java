/*
 * Runs the same restore location flow as the node-bound thread, but reads the panel's selectedNode
 * when run() executes rather than when the thread is created. Any throwable is reported in a
 * dialog on the panel's parent window.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.restore.GwsUserRestoreLocation;
import com.ixdaria.obx.core.ObxResources;

class JRestoreGwsTreeItemPanelClosure11
extends Thread {
    final JRestoreGwsTreeItemPanel panel;

    JRestoreGwsTreeItemPanelClosure11(JRestoreGwsTreeItemPanel jRestoreGwsTreeItemPanel) {
        this.panel = jRestoreGwsTreeItemPanel;
    }

    @Override
    public void run() {
        try {
            // selectedNode is read here, so a selection change between construction and this line
            // changes the node passed in.
            GwsUserRestoreLocation builder = new GwsUserRestoreLocation(this.panel.parentWindow, this.panel.accentColor, this.panel.restoreSet, this.panel.selectedNode);
            builder.setQuickDownloadText(ObxResources.resources.getMessage("MS365_QUICK_DOWNLOAD"));
            builder.dispose();
        }
        catch (Throwable e) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.accentColor, 0, e.getMessage());
        }
    }
}

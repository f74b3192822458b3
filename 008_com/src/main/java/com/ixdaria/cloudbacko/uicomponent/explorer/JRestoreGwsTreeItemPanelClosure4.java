/*
 * Action adapter that toggles select-all on the Gws panel for each action event it receives; the
 * event's content is not read.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.ActionEventAdapter;

import java.awt.event.ActionEvent;

class JRestoreGwsTreeItemPanelClosure4
extends ActionEventAdapter {
    final JRestoreGwsTreeItemPanel panel;

    JRestoreGwsTreeItemPanelClosure4(JRestoreGwsTreeItemPanel jRestoreGwsTreeItemPanel) {
        this.panel = jRestoreGwsTreeItemPanel;
    }

    @Override
    protected void onAction(ActionEvent e) {
        this.panel.toggleSelectAll();
    }
}

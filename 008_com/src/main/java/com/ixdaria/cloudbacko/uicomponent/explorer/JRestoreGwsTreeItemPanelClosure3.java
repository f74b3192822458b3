/*
 * Button handler that calls the Gws panel's header click handling on each click; the mouse event
 * is ignored.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class JRestoreGwsTreeItemPanelClosure3
extends ButtonBase {
    final JRestoreGwsTreeItemPanel panel;

    JRestoreGwsTreeItemPanelClosure3(JRestoreGwsTreeItemPanel jRestoreGwsTreeItemPanel) {
        this.panel = jRestoreGwsTreeItemPanel;
    }

    @Override
    public void onClick(MouseEvent e) {
        this.panel.handleHeaderClick();
    }
}

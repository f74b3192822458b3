/*
 * Button handler that applies the mail date filters on the Office 365 panel for each click,
 * without looking at the mouse event.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class JRestoreOffice365TreeItemPanelClosure3
extends ButtonBase {
    final JRestoreOffice365TreeItemPanel panel;

    JRestoreOffice365TreeItemPanelClosure3(JRestoreOffice365TreeItemPanel jRestoreOffice365TreeItemPanel) {
        this.panel = jRestoreOffice365TreeItemPanel;
    }

    @Override
    public void onClick(MouseEvent e) {
        this.panel.applyMailDateFilters();
    }
}

/*
 * Forwards scroll bar adjustments to the Office 365 panel's onScrollValueChanged. Any throwable is
 * caught and its message shown in a dialog using the panel's color, so failures do not propagate
 * from the listener.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MessageDialog;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class JRestoreOffice365TreeItemPanelClosure7
implements AdjustmentListener {
    final JRestoreOffice365TreeItemPanel panel;

    JRestoreOffice365TreeItemPanelClosure7(JRestoreOffice365TreeItemPanel jRestoreOffice365TreeItemPanel) {
        this.panel = jRestoreOffice365TreeItemPanel;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        try {
            this.panel.onScrollValueChanged(e);
        }
        catch (Throwable ex) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.color, 0, ex.getMessage());
        }
    }
}

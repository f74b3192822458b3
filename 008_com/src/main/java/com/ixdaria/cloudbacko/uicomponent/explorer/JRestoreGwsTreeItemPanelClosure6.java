/*
 * Forwards scroll bar adjustments on the Gws panel to its scroll handler. Any throwable is caught
 * and its message shown in a dialog, so a failure while scrolling does not reach whatever fired
 * the event.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MessageDialog;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class JRestoreGwsTreeItemPanelClosure6
implements AdjustmentListener {
    final JRestoreGwsTreeItemPanel panel;

    JRestoreGwsTreeItemPanelClosure6(JRestoreGwsTreeItemPanel jRestoreGwsTreeItemPanel) {
        this.panel = jRestoreGwsTreeItemPanel;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        try {
            this.panel.onScrollValueChanged(e);
        }
        catch (Throwable ex) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.accentColor, 0, ex.getMessage());
        }
    }
}

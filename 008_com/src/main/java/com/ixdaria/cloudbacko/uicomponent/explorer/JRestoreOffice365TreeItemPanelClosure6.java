/*
 * Passes scroll bar adjustments straight to the Office 365 panel's onScrollMoved. No exception is
 * caught here, so anything thrown by that call propagates to whatever fired the event.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class JRestoreOffice365TreeItemPanelClosure6
implements AdjustmentListener {
    final JRestoreOffice365TreeItemPanel panel;

    JRestoreOffice365TreeItemPanelClosure6(JRestoreOffice365TreeItemPanel jRestoreOffice365TreeItemPanel) {
        this.panel = jRestoreOffice365TreeItemPanel;
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        this.panel.onScrollMoved(e);
    }
}

/*
 * Adapts node selection events to the Gws tree item panel: a selection passes the chosen object
 * along with the panel's current selection context, and a clear resets the panel's selection. A
 * throwable from either call is caught and shown in a message dialog rather than propagating to
 * the code that fired the event.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MessageDialog;

class JRestoreGwsTreeItemPanelClosure
implements NodeSelectionListener {
    final JRestoreGwsTreeItemPanel panel;

    JRestoreGwsTreeItemPanelClosure(JRestoreGwsTreeItemPanel jRestoreGwsTreeItemPanel) {
        this.panel = jRestoreGwsTreeItemPanel;
    }

    @Override
    public void onSelect(Object object) {
        try {
            this.panel.onNodeSelected(object, this.panel.getSelectionContext());
        }
        catch (Throwable e) {
            // The dialog uses message type 0 and the throwable's message, which can be null when
            // none was set.
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.accentColor, 0, e.getMessage());
        }
    }

    @Override
    public void onClear() {
        try {
            this.panel.clearSelection();
        }
        catch (Throwable e) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.accentColor, 0, e.getMessage());
        }
    }
}

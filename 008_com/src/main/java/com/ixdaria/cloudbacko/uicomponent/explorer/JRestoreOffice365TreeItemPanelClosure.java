/*
 * Receives item values and a completion signal for the Office 365 panel. Each value goes to
 * onDataLoaded with the panel's current load context, and completion calls onLoadFinished. Any
 * throwable is caught and shown in a dialog that uses the panel's color.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.ui.MessageDialog;

class JRestoreOffice365TreeItemPanelClosure
implements ItemSelectionListener {
    final JRestoreOffice365TreeItemPanel panel;

    JRestoreOffice365TreeItemPanelClosure(JRestoreOffice365TreeItemPanel jRestoreOffice365TreeItemPanel) {
        this.panel = jRestoreOffice365TreeItemPanel;
    }

    @Override
    public void onValue(Object value) {
        try {
            // The load context is fetched from the panel again for every value rather than being
            // cached in this listener.
            this.panel.onDataLoaded(value, this.panel.getLoadContext());
        }
        catch (Throwable e) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.color, 0, e.getMessage());
        }
    }

    @Override
    public void onDone() {
        try {
            this.panel.onLoadFinished();
        }
        catch (Throwable e) {
            MessageDialog.showMessage(this.panel.parentWindow, this.panel.color, 0, e.getMessage());
        }
    }
}

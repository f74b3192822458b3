/*
 * Password field that calls the item panel's onNameChanged on each text change, the same handler
 * JBSetDestinationItemPanelClosure8 uses.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaPasswordField;

class JBSetDestinationItemPanelClosure12
extends JIxdariaPasswordField {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure12(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    @Override
    protected final void onTextChanged() {
        JBSetDestinationItemPanel.onNameChanged(this.panel);
    }
}

/*
 * Button that opens the item panel's popup through the static showPopup helper on every click,
 * with no isInteractive check.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JBSetDestinationItemPanelClosure13
extends JIxdariaButton {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure13(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onMouseClicked(MouseEvent mouseEvent) {
        JBSetDestinationItemPanel.showPopup(this.panel);
    }
}

/*
 * Button whose mouse click hands off to the panel's onStartButtonClicked, so the start and stop
 * handling stays in the panel rather than in the button.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JDataIntegrityCheckUtilityPanelClosure11
extends JIxdariaButton {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure11(JDataIntegrityCheckUtilityPanel panel) {
        this.panel = panel;
        super();
    }

    @Override
    protected void onMouseClicked(MouseEvent mouseEvent) {
        panel.onStartButtonClicked();
    }
}

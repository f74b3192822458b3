/*
 * Defines a text-and-icon button that, on mouse handling, calls
 * JACBFilterListPanel.accessRemoveExtension on the panel it was built with.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JACBFilterListPanelClosure7 extends JTextIconButton {
    private final JACBFilterListPanel owner;

    JACBFilterListPanelClosure7(JACBFilterListPanel panel, String text, Icon icon) {
        super(text, icon);
        owner = panel;
    }

    public void handleMouse(MouseEvent evt) {
        JACBFilterListPanel.accessRemoveExtension(owner);
    }
}

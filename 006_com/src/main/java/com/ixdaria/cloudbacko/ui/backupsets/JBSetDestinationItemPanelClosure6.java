/*
 * Mouse adapter that forwards only mouse-release events to handleMouseReleased; every other mouse
 * event keeps MouseAdapter's empty default.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class JBSetDestinationItemPanelClosure6
extends MouseAdapter {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure6(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void mouseReleased(MouseEvent mouseEvent) {
        JBSetDestinationItemPanel.handleMouseReleased(this.panel, mouseEvent);
    }
}

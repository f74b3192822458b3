/*
 * Action listener that, only while the item panel is interactive, empties its entry list, nulls
 * both the selected and the loaded destination, and then clears the panel's selection.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetDestinationItemPanelClosure
implements ActionListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // Events that arrive while isInteractive is false leave every field untouched.
        if (JBSetDestinationItemPanel.isInteractive(this.panel)) {
            this.panel.entries.clear();
            this.panel.selectedDestination = null;
            this.panel.loadedDestination = null;
            JBSetDestinationItemPanel.clearSelection(this.panel);
        }
    }
}

/*
 * Action listener that hides the item panel's edit and delete panels and then refreshes its state,
 * doing nothing unless the panel is interactive.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetDestinationItemPanelClosure10
implements ActionListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure10(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        if (JBSetDestinationItemPanel.isInteractive(this.panel)) {
            JBSetDestinationItemPanel.getEditPanel(this.panel).setVisible(false);
            JBSetDestinationItemPanel.getDeletePanel(this.panel).setVisible(false);
            // refreshState runs only after both panels are hidden.
            JBSetDestinationItemPanel.refreshState(this.panel);
        }
    }
}

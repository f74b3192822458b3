/*
 * Action listener that calls refreshState on the item panel when the panel is interactive and
 * otherwise does nothing, so actions during non-interactive periods are dropped.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetDestinationItemPanelClosure16
implements ActionListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure16(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        if (JBSetDestinationItemPanel.isInteractive(this.panel)) {
            JBSetDestinationItemPanel.refreshState(this.panel);
        }
    }
}

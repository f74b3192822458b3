/*
 * Item listener that refreshes the item panel's state on every item event, selection and
 * deselection alike, without any isInteractive check.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetDestinationItemPanelClosure17
implements ItemListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure17(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        JBSetDestinationItemPanel.refreshState(this.panel);
    }
}

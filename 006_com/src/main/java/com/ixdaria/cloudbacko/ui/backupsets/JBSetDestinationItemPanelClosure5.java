/*
 * Item listener that forwards every item event, selected or deselected, unfiltered to the item
 * panel's static onModeStateChanged handler.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetDestinationItemPanelClosure5
implements ItemListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure5(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent itemEvent) {
        JBSetDestinationItemPanel.onModeStateChanged(this.panel, itemEvent);
    }
}

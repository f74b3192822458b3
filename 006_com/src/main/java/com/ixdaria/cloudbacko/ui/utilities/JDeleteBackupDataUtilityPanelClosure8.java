/*
 * Item listener that passes every item state change event, selections and deselections alike,
 * unchanged to the panel's onDeleteModeChanged handler.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JDeleteBackupDataUtilityPanelClosure8 implements ItemListener {
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure8(JDeleteBackupDataUtilityPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent event) {
        JDeleteBackupDataUtilityPanel.onDeleteModeChanged(this.panel, event);
    }
}

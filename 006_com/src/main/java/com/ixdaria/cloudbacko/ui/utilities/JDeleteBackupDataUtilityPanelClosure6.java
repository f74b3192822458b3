/*
 * Item listener that passes every item state change event, selections and deselections alike,
 * unchanged to the panel's onBackupSetChanged handler.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JDeleteBackupDataUtilityPanelClosure6 implements ItemListener {
    private final JDeleteBackupDataUtilityPanel panel;

    JDeleteBackupDataUtilityPanelClosure6(JDeleteBackupDataUtilityPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(ItemEvent event) {
        JDeleteBackupDataUtilityPanel.onBackupSetChanged(this.panel, event);
    }
}

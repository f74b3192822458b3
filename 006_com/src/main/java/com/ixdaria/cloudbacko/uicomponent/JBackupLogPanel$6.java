/*
 * Item listener that hands every item-state change event, together with its owning panel, to
 * JBackupLogPanel's static sixth handler.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBackupLogPanel$6 implements ItemListener {
    private final JBackupLogPanel owner;

    JBackupLogPanel$6(JBackupLogPanel panel) {
        owner = panel;
    }

    public final void itemStateChanged(ItemEvent e) {
        JBackupLogPanel.onSixthItemStateChanged(owner, e);
    }
}

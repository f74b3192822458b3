/*
 * Item listener that hands every item-state change event, together with its owning panel, to
 * JBackupLogPanel's static first handler.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBackupLogPanel$1 implements ItemListener {
    private final JBackupLogPanel owner;

    JBackupLogPanel$1(JBackupLogPanel panel) {
        owner = panel;
    }

    public final void itemStateChanged(ItemEvent e) {
        JBackupLogPanel.onFirstItemStateChanged(owner, e);
    }
}

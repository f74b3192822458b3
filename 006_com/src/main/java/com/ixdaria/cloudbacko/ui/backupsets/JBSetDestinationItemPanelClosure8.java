/*
 * Document listener that calls the item panel's onNameChanged on each insertion or removal of
 * text, with no isInteractive check.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class JBSetDestinationItemPanelClosure8
implements DocumentListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure8(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    /**
     * changedUpdate is for attribute changes, not text edits, so it does nothing.
     */
    public final void changedUpdate(DocumentEvent documentEvent) {
    }

    public final void insertUpdate(DocumentEvent documentEvent) {
        JBSetDestinationItemPanel.onNameChanged(this.panel);
    }

    public final void removeUpdate(DocumentEvent documentEvent) {
        JBSetDestinationItemPanel.onNameChanged(this.panel);
    }
}

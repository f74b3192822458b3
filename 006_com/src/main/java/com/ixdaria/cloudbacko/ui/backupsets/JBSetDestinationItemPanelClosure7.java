/*
 * Document listener that refreshes the item panel's state when text is inserted or removed, but
 * only while the panel is interactive.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class JBSetDestinationItemPanelClosure7
implements DocumentListener {
    private final JBSetDestinationItemPanel panel;

    JBSetDestinationItemPanelClosure7(JBSetDestinationItemPanel panel) {
        this.panel = panel;
    }

    /**
     * changedUpdate reports attribute changes rather than text edits, so it is left empty.
     */
    public final void changedUpdate(DocumentEvent documentEvent) {
    }

    public final void insertUpdate(DocumentEvent documentEvent) {
        if (JBSetDestinationItemPanel.isInteractive(this.panel)) {
            JBSetDestinationItemPanel.refreshState(this.panel);
        }
    }

    public final void removeUpdate(DocumentEvent documentEvent) {
        if (JBSetDestinationItemPanel.isInteractive(this.panel)) {
            JBSetDestinationItemPanel.refreshState(this.panel);
        }
    }
}

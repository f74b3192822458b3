/*
 * Sends each kind of document notification (insert, remove or attribute change) to
 * JRestoreLotusAlternateDBPanel.reloadFromRestoreLocation for the panel given at construction, so
 * every single edit of the path text causes a full rebuild.
 */
package com.ixdaria.cloudbacko.ui.restore;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>Rebuilds the database rows whenever the notes.ini path changes.
 */
final class JRestoreLotusAlternateDBPanel$1
implements DocumentListener {

    private final JRestoreLotusAlternateDBPanel panel;

    JRestoreLotusAlternateDBPanel$1(JRestoreLotusAlternateDBPanel panel) {
        this.panel = panel;
    }

    public final void insertUpdate(DocumentEvent e) {
        JRestoreLotusAlternateDBPanel.reloadFromRestoreLocation(panel); }

    public final void removeUpdate(DocumentEvent e) {
        JRestoreLotusAlternateDBPanel.reloadFromRestoreLocation(panel); }

    /**
     * Attribute changes do not alter the text, yet they still trigger the same rebuild.
     */
    public final void changedUpdate(DocumentEvent e) {
        JRestoreLotusAlternateDBPanel.reloadFromRestoreLocation(panel); }

}

/*
 * Relays every document change in a new-name field (insert, removal or attribute change) to the
 * field's attachFocusListener, which clears its status icon and tooltip, so an earlier error or
 * warning disappears as soon as the user edits the name.
 */
package com.ixdaria.cloudbacko.ui.restore;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class JRestoreSQLDumpAlternateDBPanel$JNewNameTextField$1 implements DocumentListener {
	final JRestoreSQLDumpAlternateDBPanel panel;
	final JRestoreSQLDumpAlternateDBPanel$JNewNameTextField field;

	JRestoreSQLDumpAlternateDBPanel$JNewNameTextField$1(JRestoreSQLDumpAlternateDBPanel$JNewNameTextField field, JRestoreSQLDumpAlternateDBPanel panel) {
		this.field = field;
		this.panel = panel;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		field.attachFocusListener();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		field.attachFocusListener();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		field.attachFocusListener();
	}
}

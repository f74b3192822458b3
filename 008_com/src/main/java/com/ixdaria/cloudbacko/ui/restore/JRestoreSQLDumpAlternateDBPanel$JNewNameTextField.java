/*
 * Text field for one database's new name, tied to a status label and to the panel's shared name
 * tables. On focus loss init() checks the trimmed text and shows an error or warning icon with a
 * message. On success it records the name in panel.newNames and panel.newNamesLower, and an
 * invalid name pulls focus back. The panel's focusedField tracks which field is being edited so
 * save() can validate it.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextField;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.event.FocusEvent;

import javax.swing.Icon;

class JRestoreSQLDumpAlternateDBPanel$JNewNameTextField extends JIxdariaTextField {
	private final String originalName;
	private final JIxdariaTextLabel statusLabel;

	final JRestoreSQLDumpAlternateDBPanel panel;

	public JRestoreSQLDumpAlternateDBPanel$JNewNameTextField(JRestoreSQLDumpAlternateDBPanel panel, String originalName, 
			JIxdariaTextLabel statusLabel) {
		super();
		this.panel = panel;
		this.originalName = originalName;
		this.statusLabel = statusLabel;
		attachDocumentListener(new JRestoreSQLDumpAlternateDBPanel$JNewNameTextField$1(this, panel));
	}

	@Override
	protected void onFocusGained(FocusEvent e) {
		panel.focusedField = this;
		super.onFocusGained(e);
	}

	@Override
	protected void onFocusLost(FocusEvent e) {
		if (panel.focusedField == this) {
			panel.focusedField = null;
		}
		// When validation fails the field reclaims focus and reruns onFocusGained, so focusedField
		// points back here and save() checks this field again.
		if (init()) {
			super.onFocusLost(e);
		} else {
			// keep the focus on this field until the entered name is valid
			if (isShowing()) {
				component.requestFocusInWindow();
			}
			onFocusGained(e);
		}
	}

	final boolean init() {
		String newName = getText3().trim();

		if (newName.isEmpty()) {
			showStatus(JRestoreSQLDumpAlternateDBPanel.ERRO_ICON, Messages.messages.getMessage("DB_NAME_CANNOT_BE_LEFT_BLANK"));
			return false;
		}

		String lastName = panel.newNames.get(originalName);
		// A name equal to this field's own previous one, ignoring case, passes, e.g. "Sales" to
		// "sales"; any other name already in newNamesLower is a duplicate.
		if (!newName.equalsIgnoreCase(lastName) && panel.newNamesLower.contains(newName.toLowerCase())) {
			showStatus(JRestoreSQLDumpAlternateDBPanel.ERRO_ICON, Messages.messages.getMessage("DB_NAME_MUST_BE_UNIQUE"));
			return false;
		}

		if (panel.existingNames.contains(newName.toLowerCase())) {
			showStatus(JRestoreSQLDumpAlternateDBPanel.WARN_ICON, Messages.messages.getMessage("DB_NAME_ALREADY_EXISTS"));
		} else {
			attachFocusListener();
		}

		panel.newNames.put(originalName, newName);
		panel.newNamesLower.remove(lastName.toLowerCase());
		panel.newNamesLower.add(newName.toLowerCase());

		return true;
	}

	final void attachFocusListener() {
		statusLabel.setIcon(null);
		statusLabel.setToolTipText(null);
	}

	private void showStatus(Icon icon, String status) {
		statusLabel.setIcon(icon);
		statusLabel.setToolTipText(status);
	}
}

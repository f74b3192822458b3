/*
 * Provides the editable new-name field for one database row of a DbRestorePanel and checks the
 * typed name against the panel's shared name state. Typing clears the row's status icon. Leaving
 * the field validates the name, records it in the owner's dbNames and newNames, and keeps focus
 * while the name is blank or used by another row.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.backup.cmd.FileNameField;
import com.ixdaria.backup.cmd.TextLabel;

import java.awt.event.FocusEvent;

import javax.swing.Icon;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.ixdaria.cloudbacko.ui.Messages;

class DbNameField extends FileNameField {
	private final String dbName;

	private final TextLabel nameLabel;

	final DbRestorePanel owner;

	public DbNameField(DbRestorePanel owner, String dbName, TextLabel label) {
		this.owner = owner;
		this.dbName = dbName;
		this.nameLabel = label;
		// Any edit drops the old icon and tooltip because they described the previous text;
		// validateName sets them again on focus loss.
		addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				clearStatus();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				clearStatus();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				clearStatus();
			}
		});
	}

	@Override
	protected void onFocusGained(FocusEvent e) {
		this.owner.activeField = this;
		super.onFocusGained(e);
	}

	@Override
	protected void onFocusLost(FocusEvent e) {
		if (this.owner.activeField == this) {
			this.owner.activeField = null;
		}
		if (validateName()) {
			super.onFocusLost(e);
		}
		else {
			// Keep the focus on the field while its name is invalid
			if (isShowing()) {
				this.textField.requestFocusInWindow();
			}
			// Restores owner.activeField, which was cleared above, so confirmAndSave still
			// revalidates this field while its name is invalid.
			onFocusGained(e);
		}
	}

	final boolean validateName() {
		String newName = getText().trim();
		if (newName.isEmpty()) {
			setStatus(DbRestorePanel.errorIcon, Messages.MessageBundle.getMessage("DB_NAME_CANNOT_BE_LEFT_BLANK"));
			return false;
		}
		String origName = this.owner.dbNames.get(this.dbName);
		// The check skips this row's own current name, so a row named Sales can be retyped as
		// SALES, but hr fails if another row holds hr.
		if ((!newName.equalsIgnoreCase(origName)) && (this.owner.newNames.contains(newName.toLowerCase()))) {
			setStatus(DbRestorePanel.errorIcon, Messages.MessageBundle.getMessage("DB_NAME_MUST_BE_UNIQUE"));
			return false;
		}
		if (this.owner.existingNames.contains(newName.toLowerCase())) {
			setStatus(DbRestorePanel.warningIcon, Messages.MessageBundle.getMessage("DB_NAME_ALREADY_EXISTS"));
		}
		else {
			clearStatus();
		}
		// Swapping the row's previous lowercased name for the new one keeps newNames equal to the
		// rows' current names.
		this.owner.dbNames.put(this.dbName, newName);
		this.owner.newNames.remove(origName.toLowerCase());
		this.owner.newNames.add(newName.toLowerCase());
		return true;
	}

	final void clearStatus() {
		this.nameLabel.setIcon((Icon) null);
		this.nameLabel.setToolTipText(null);
	}

	private void setStatus(Icon icon, String tooltip) {
		this.nameLabel.setIcon(icon);
		this.nameLabel.setToolTipText(tooltip);
	}
}

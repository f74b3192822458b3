/*
 * Revalidates the owner's input on every text change, without checking owner.initialized and
 * without marking the owner modified.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.PasswordField;

import javax.swing.event.DocumentEvent;

class DocumentUpdateListener extends PasswordField {

	final DestinationItemPanel owner;

	DocumentUpdateListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onTextChanged(DocumentEvent event) {
		owner.validateInput();
	}
}

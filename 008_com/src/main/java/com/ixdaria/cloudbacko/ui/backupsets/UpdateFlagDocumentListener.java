/*
 * On each text change, sets the owner's defaultValueSet to whether the field value equals
 * DestinationListItem.openStackType, then revalidates the owner's input.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.DestinationListItem;
import com.ixdaria.backup.cmd.PasswordField;

import javax.swing.event.DocumentEvent;

class UpdateFlagDocumentListener extends PasswordField {

	final DestinationItemPanel owner;

	UpdateFlagDocumentListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onTextChanged(DocumentEvent event) {
		owner.defaultValueSet = DestinationListItem.openStackType.equals(owner.getFieldValue());
		owner.validateInput();
	}
}

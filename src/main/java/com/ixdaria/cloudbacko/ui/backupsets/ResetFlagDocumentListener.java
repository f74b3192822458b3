/*
 * After initialization, any insertion or removal of text clears the owner's defaultValueSet flag
 * and revalidates its input. Attribute-only changes and changes before initialization are ignored.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ResetFlagDocumentListener implements DocumentListener {
	final DestinationItemPanel owner;

	ResetFlagDocumentListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		if (this.owner.initialized) {
			owner.defaultValueSet = false;
			owner.validateInput();
		}
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		if (this.owner.initialized) {
			owner.defaultValueSet = false;
			owner.validateInput();
		}
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
	}
}

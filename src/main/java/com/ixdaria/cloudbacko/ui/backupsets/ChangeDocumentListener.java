/*
 * Marks the owner modified on text insertions and removals once the owner is initialized. Changes
 * before initialization and attribute-only changes are ignored.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ChangeDocumentListener implements DocumentListener {
	final DestinationItemPanel owner;

	ChangeDocumentListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		if (owner.initialized) {
			owner.markModified();
		}
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		if (owner.initialized) {
			owner.markModified();
		}
	}

	/**
	 * Attribute changes do not alter the text, so they do not count as a modification.
	 */
	@Override
	public void changedUpdate(DocumentEvent event) {
	}
}

/*
 * Marks the owning destination panel modified whenever the watched document's path changes, with
 * no check of owner.initialized.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.event.DocumentEvent;

class RefreshDocumentListener extends com.ixdaria.cloudbacko.uicomponent.DocumentChangeAdapter {

	final DestinationItemPanel owner;

	RefreshDocumentListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	protected void onPathChanged(DocumentEvent event) {
		owner.markModified();
	}
}

/*
 * Marks the owner modified on every item state change, including changes fired before the owner is
 * initialized.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RefreshItemListener implements ItemListener {
	final DestinationItemPanel owner;

	RefreshItemListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		owner.markModified();
	}
}

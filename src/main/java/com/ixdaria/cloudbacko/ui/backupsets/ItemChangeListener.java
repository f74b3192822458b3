/*
 * Marks the owner modified on each item state change, select or deselect alike, once the owner is
 * initialized.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {
	final DestinationItemPanel owner;

	ItemChangeListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		if (owner.initialized) {
			owner.markModified();
		}
	}
}

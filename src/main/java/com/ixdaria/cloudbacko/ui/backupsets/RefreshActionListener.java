/*
 * Marks the owner modified when an action fires after initialization; earlier actions leave the
 * owner unmodified.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
	final DestinationItemPanel owner;

	RefreshActionListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (owner.initialized) {
			owner.markModified();
		}
	}
}

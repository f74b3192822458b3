/*
 * Action handler that marks the owner modified, but only after the owner's initialized flag is
 * set.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModifiedActionListener implements ActionListener {
	final DestinationItemPanel owner;

	ModifiedActionListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (owner.initialized) {
			owner.markModified();
		}
	}
}

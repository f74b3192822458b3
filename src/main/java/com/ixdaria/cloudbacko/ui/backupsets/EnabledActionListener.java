/*
 * Marks the owner modified on any action event. Events that arrive while owner.initialized is
 * false are ignored.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnabledActionListener implements ActionListener {
	final DestinationItemPanel owner;

	EnabledActionListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (owner.initialized) {
			owner.markModified();
		}
	}
}

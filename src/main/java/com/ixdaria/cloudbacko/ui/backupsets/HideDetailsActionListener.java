/*
 * On an action after initialization, hides the owner's details panel and its label together and
 * marks the owner modified. Before initialization it does nothing.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDetailsActionListener implements ActionListener {
	final DestinationItemPanel owner;

	HideDetailsActionListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (owner.initialized) {
			owner.detailsPanel.setVisible(false);
			owner.detailsLabel.setVisible(false);
			owner.markModified();
		}

	}
}

/*
 * Mouse click handler that forwards every click to the owner's handleInitialClick, passing no
 * event details.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class InitialClickListener extends ButtonBase {
	final DestinationItemPanel owner;

	InitialClickListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(MouseEvent event) {
		this.owner.handleInitialClick();
	}
}

/*
 * Mouse click handler that forwards every click to the owner's handleSecondaryClick, ignoring the
 * event itself.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class SecondaryClickListener extends ButtonBase {
	final DestinationItemPanel owner;

	SecondaryClickListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(MouseEvent event) {
		this.owner.handleSecondaryClick();
	}
}

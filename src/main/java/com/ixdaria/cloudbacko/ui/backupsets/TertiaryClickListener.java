/*
 * Mouse click handler that passes every click to the owner's handleTertiaryClick and uses no event
 * data.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class TertiaryClickListener extends ButtonBase {
	final DestinationItemPanel owner;

	TertiaryClickListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(MouseEvent event) {
		this.owner.handleTertiaryClick();
	}
}

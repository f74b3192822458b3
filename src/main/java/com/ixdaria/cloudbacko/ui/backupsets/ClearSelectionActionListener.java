/*
 * On an action after initialization, empties the owner's selected items, clears its last and
 * current selection, and redraws the selection. Before initialization it does nothing.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSelectionActionListener implements ActionListener {
	final DestinationItemPanel owner;

	ClearSelectionActionListener(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (owner.initialized) {
			owner.selectedItems.clear();
			owner.lastSelection = null;
			owner.currentSelection = null;
			// Redrawing after the clear makes the display show the empty selection.
			owner.refreshSelection();
		}
	}
}

/*
 * Add action that asks its owning JBSetFilterItemPanel to add a blank pattern row.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

class JBSetFilterItemPanel$1 extends AddItemAction {
	final JBSetFilterItemPanel owner;

	JBSetFilterItemPanel$1(final JBSetFilterItemPanel panel) {
		owner = panel;
	}

	@Override
	public void onAdd() {
		owner.addBlankPattern();
	}
}

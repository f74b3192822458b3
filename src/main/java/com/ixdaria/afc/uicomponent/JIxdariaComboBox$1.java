/*
 * A border for the combo box, installed by setupComponents, that answers downloadTask's two hooks
 * from the owner: it is enabled with the box, and it shows the background when hovered or focused.
 */
package com.ixdaria.afc.uicomponent;

class JIxdariaComboBox$1 extends downloadTask {
	final JIxdariaComboBox owner;
	
	JIxdariaComboBox$1(JIxdariaComboBox owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected boolean enableLeftSection() {	return owner.isEnabled(); }

	@Override
	protected boolean shouldIndicateBackground() { return owner.hovered || owner.isFocusOwner(); }
}

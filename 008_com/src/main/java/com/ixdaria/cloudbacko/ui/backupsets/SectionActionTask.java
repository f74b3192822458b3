/*
 * Proxy panel bound to a destination item. Showing it marks the owner modified and refreshes the
 * owner's section. Hiding it unselects the owner's section toggle, so the toggle follows the
 * panel's visibility.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.Color;

class SectionActionTask extends ProxyPanel {
	final DestinationItemPanel owner;

	SectionActionTask(DestinationItemPanel owner, com.ixdaria.cloudbacko.ui.MainController controller, Color sectionColor, boolean flag) {
		super(controller, sectionColor, flag);
		this.owner = owner;
	}

	@Override
	public void onShow() {
		owner.markModified();
		owner.refreshSection();
	}

	@Override
	public void onHide() {
		owner.sectionToggle.setSelected(false);
	}
}

/*
 * Builds the owner's immutable notice panel on first use and opens it on this thread. On its first
 * open, that panel hides the delete link, cancel and help buttons and shows a state panel with the
 * IMMUTABLE message.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.obx.core.ObxResources;

class ImmutableNoticeThread extends Thread {

	final DestinationItemPanel owner;

	ImmutableNoticeThread(DestinationItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The panel is created only once and reopened on later runs.
		if (owner.immutableNoticePanel == null) {
			owner.immutableNoticePanel = new com.ixdaria.cloudbacko.uicomponent.DeleteItemPanel(owner.controller) {

				@Override
				public void open() {
					// The content is built only on the first open, because immutableStatePanel
					// stays set afterwards.
					if (owner.immutableStatePanel == null) {
						this.jDeleteItemTextLink.setVisible(false);
						this.jCancelButton.setVisible(false);
						this.jHelpButton.setVisible(false);
						owner.immutableNoticePanel.setSectionColor(owner.sectionColor);
						owner.immutableStatePanel = new com.ixdaria.cloudbacko.ui.SelectionStatePanel(owner.sectionColor);
						owner.immutableStatePanel.setMessage(ObxResources.resources.getMessage("IMMUTABLE"));
						this.setContentPanel(owner.immutableStatePanel);
					}

					super.open();
				}
			};
		}

		owner.immutableNoticePanel.open();
	}
}

package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.BackupSetAware;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DropboxAuthOutdatedException;

/**
 * Runs the cloud access check off the calling thread, since validation may block on the network.
 */
class JBSetDestinationPanelClosure2 extends Thread {
	final AbstractDestination destination;
	final DestinationItemPanel itemPanel;
	final JBSetDestinationPanel panel;

	JBSetDestinationPanelClosure2(JBSetDestinationPanel panel, AbstractDestination destination, DestinationItemPanel itemPanel) {
		this.panel = panel;
		this.destination = destination;
		this.itemPanel = itemPanel;
	}

	@Override
	public void run() {
		try {
			// Messages from the check use the locale of the shared resources.
			this.destination.validateCloudAccessInfo(ObxResources.resources.getLocale());
		} catch (DropboxAuthOutdatedException e) { // what the built validateCloudAccessInfo throws (the Dropbox auth popup below)
			// On an outdated Dropbox authorisation an information popup is shown first, then the row is told that
			// authentication failed.
			MessageDialog.showMessage(this.panel.profileHolder, BackupSetAware.AUTH_POPUP_TITLE, 1, ObxResources.resources.getMessage("DROPBOX_AUTH_POPUP_INFO_MESSAGE"), Messages.MessageBundle.getMessage("CONTINUE"), true);
			this.itemPanel.onAuthFailed();
		}

	}
}

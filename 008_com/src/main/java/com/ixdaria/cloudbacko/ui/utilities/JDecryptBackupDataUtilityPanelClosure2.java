/*
 * Restore alternate-path item whose chooser opens only after the decrypt panel's destination is
 * validated and the panel holds a destination.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.cloudbacko.uicomponent.JRestoreAlternatePathItem;

import java.awt.Color;

class JDecryptBackupDataUtilityPanelClosure2 extends JRestoreAlternatePathItem {
	final JDecryptBackupDataUtilityPanel outerPanel;

	JDecryptBackupDataUtilityPanelClosure2(JDecryptBackupDataUtilityPanel panel, MainController mainController,
			Color color, RestoreOption option, CloudRestoreSet restoreSet) {
		super(mainController, color, option, restoreSet);
		this.outerPanel = panel;
	}

	@Override
	protected void showChooser(String pathLabel, String type) {
		if(outerPanel.cloudDestinationItemPanel != null) {
			try {
				outerPanel.cloudDestinationItemPanel.validateDestination();
			} catch (Throwable e) {
				outerPanel.proxyInfo = null;
				outerPanel.destination = null;
			}
		}
		// The destination is also null here when there is no item panel and none was set earlier.
		if (outerPanel.destination == null) {
			return;
		}
		
		super.showChooser(pathLabel, type);
	}
}

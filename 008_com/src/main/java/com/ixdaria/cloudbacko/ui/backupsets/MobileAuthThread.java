/*
 * On a separate thread, shows a wait message and builds a MobileDeviceSelectionPanel from the
 * device list in the auth settings. It hands that panel to the owning panel's showPanel, gives it
 * focus, then hides the wait message. The device panel keeps this thread so it can reach the owner
 * later.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BackupSetFactory;
import com.ixdaria.obx.core.ObxResources;

class MobileAuthThread extends Thread
{
	final AbstractMobileAuthPanel outer;

	MobileAuthThread(AbstractMobileAuthPanel panel)
	{
		super();
		outer = panel;
	}

	@Override
	public void run()
	{
		outer.progressPanel.showWait(ObxResources.resources.getMessage("MOBILE_AUTH_PLEASE_WAIT"));
		
		MobileDeviceSelectionPanel mobileDeviceSelectionPanel = new MobileDeviceSelectionPanel(this, outer.mainController, outer.sectionColor, outer.mobileAuthSettings.getDeviceList(), BackupSetFactory.getListenerDispatcher());
		outer.showPanel(mobileDeviceSelectionPanel);
		mobileDeviceSelectionPanel.requestFocus();

		outer.progressPanel.hideWait();
	}

}

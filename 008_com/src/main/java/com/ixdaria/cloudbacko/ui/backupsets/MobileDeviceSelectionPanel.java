/*
 * A device list panel that, when selection completes, goes through the thread that created it to
 * the owning AbstractMobileAuthPanel and calls its initComponents, so the concrete subclass builds
 * its next view.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MobileDeviceListPanel;
import com.ixdaria.backup.cmd.ListenerDispatcher;

import java.awt.Color;
import java.util.List;

class MobileDeviceSelectionPanel extends MobileDeviceListPanel
{
	final MobileAuthThread thread;

	MobileDeviceSelectionPanel(MobileAuthThread thread, MainController mainController, Color color, List deviceList, ListenerDispatcher listenerDispatcher) {
		super(mainController, color, deviceList, listenerDispatcher);
		this.thread = thread;

	}

	@Override
	public void onComplete()
	{
		thread.outer.initComponents();
	}
	
}

package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ListEvent; // DataEvent: the BackupSetWrapper notice (built ListEvent, getData = its item)
import com.ixdaria.cloudbacko.ListListener; // DataEventListener: the BackupSetWrapper listener (built ListListener, onEvent hook)
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

/**
 * Listener that forwards data events to the panel only when the payload is a
 * MobileAuthenticationDevice; other payloads are ignored.
 */
class JAuthenticationSettingPanelClosure extends ListListener
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure(JAuthenticationSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onEvent(ListEvent e)
	{
		Object o = e.getData();
		if (o instanceof MobileAuthenticationDevice)
		{
			// A null payload fails the instanceof check and is dropped.
			JAuthenticationSettingPanel.access$000(panel, (MobileAuthenticationDevice)o);
		}
	}

}

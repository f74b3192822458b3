package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.DataEvent;
import com.ixdaria.cloudbacko.DataEventListener;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

/**
 * Listener that forwards data events to the panel only when the payload is a
 * MobileAuthenticationDevice; other payloads are ignored.
 */
class JAuthenticationSettingPanelClosure extends DataEventListener
{
	final JAuthenticationSettingPanel panel;

	JAuthenticationSettingPanelClosure(JAuthenticationSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onEvent(DataEvent e)
	{
		Object o = e.getData();
		if (o instanceof MobileAuthenticationDevice)
		{
			// A null payload fails the instanceof check and is dropped.
			JAuthenticationSettingPanel.access$000(panel, (MobileAuthenticationDevice)o);
		}
	}

}

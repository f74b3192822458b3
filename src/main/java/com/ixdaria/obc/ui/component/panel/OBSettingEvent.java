// Written for this build: the listeners of the offline backup setting panel; members taken from its callers.
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.event.EventSupport;

/** Holds the panel's OBSettingListeners and tells them when the setting is switched. */
public class OBSettingEvent extends EventSupport
{
	public void fireSettingChanged(boolean enabled)
	{
		for (Object o : listeners)
		{
			if (o instanceof OBSettingListener)
			{
				((OBSettingListener) o).settingChanged(enabled);
			}
		}
	}
}

// Written for this build: the listeners of the logout reminder setting panel; members taken from its callers.
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.event.EventSupport;

/** Holds the panel's LogoutReminderSettingListeners and tells them when the setting is switched. */
public class LogoutReminderSettingEvent extends EventSupport
{
	public void fireSettingChanged(boolean enabled)
	{
		for (Object o : listeners)
		{
			if (o instanceof LogoutReminderSettingListener)
			{
				((LogoutReminderSettingListener) o).settingChanged(enabled);
			}
		}
	}
}

// Written for this build: the listener of the logout reminder setting panel; members taken from its callers.
package com.ixdaria.obc.ui.component.panel;

import java.util.EventListener;

/** Told when the user turns the logout reminder setting on or off. */
public interface LogoutReminderSettingListener extends EventListener
{
	void settingChanged(boolean enabled);
}

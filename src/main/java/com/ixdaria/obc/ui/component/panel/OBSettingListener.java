// Written for this build: the listener of the offline backup setting panel; members taken from its callers.
package com.ixdaria.obc.ui.component.panel;

import java.util.EventListener;

/** Told when the user turns the offline backup setting on or off. */
public interface OBSettingListener extends EventListener
{
	void settingChanged(boolean enabled);
}

// Written for this build: the focus listener of JVMwarePanel's product combo; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Leaving the combo keeps the chosen product as the panel's VMware type. */
class VersionFocusListener extends FocusAdapter
{
	private final JVMwarePanel panel;

	VersionFocusListener(JVMwarePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		panel.onVersionFocusLost(e);
	}
}

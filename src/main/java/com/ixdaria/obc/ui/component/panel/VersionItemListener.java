// Written for this build: the item listener of JVMwarePanel's product combo; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** A newly chosen product applies its defaults and shows its fields. */
class VersionItemListener implements ItemListener
{
	private final JVMwarePanel panel;

	VersionItemListener(JVMwarePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.onVersionItemChanged(e);
	}
}

package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The Proxmox VE alternate location page's storage combo listener: a storage change reloads the
 * format list (ProxmoxAlternateLocationPanel.onStorageChanged).
 */
class ALClosure implements ItemListener
{
	final ProxmoxAlternateLocationPanel panel;

	ALClosure(ProxmoxAlternateLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onStorageChanged(evt);
	}
}

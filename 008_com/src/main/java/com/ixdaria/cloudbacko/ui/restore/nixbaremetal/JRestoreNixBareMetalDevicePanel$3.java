/*
 * Refresh button; a click calls the panel's onRefresh, which sends a refresh request to the wizard
 * callback if one is set.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JRestoreNixBareMetalDevicePanel$3 extends JIxdariaButton
{

	final JRestoreNixBareMetalDevicePanel panel;

	JRestoreNixBareMetalDevicePanel$3(JRestoreNixBareMetalDevicePanel value)
	{
		this.panel = value;
	}

	@Override
	protected void onClick(MouseEvent e)
	{
		this.panel.onRefresh();
	}
}

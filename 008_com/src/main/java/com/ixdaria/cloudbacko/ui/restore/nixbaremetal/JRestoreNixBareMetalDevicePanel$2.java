/*
 * Mount button of the second slot; a click calls the panel's onMountPartition2, which passes slot
 * 1 to the wizard callback.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JRestoreNixBareMetalDevicePanel$2 extends JIxdariaButton
{

	final JRestoreNixBareMetalDevicePanel panel;

	JRestoreNixBareMetalDevicePanel$2(JRestoreNixBareMetalDevicePanel value)
	{
		this.panel = value;
	}

	@Override
	protected void onClick(MouseEvent e)
	{
		this.panel.onMountPartition2();
	}
}

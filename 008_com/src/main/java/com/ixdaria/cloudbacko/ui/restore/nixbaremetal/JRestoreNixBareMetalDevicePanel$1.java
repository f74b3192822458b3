/*
 * Mount button of the first slot; a click calls the panel's onMountPartition1, which passes slot 0
 * to the wizard callback.
 */
package com.ixdaria.cloudbacko.ui.restore.nixbaremetal;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JRestoreNixBareMetalDevicePanel$1 extends JIxdariaButton
{

	final JRestoreNixBareMetalDevicePanel panel;

	JRestoreNixBareMetalDevicePanel$1(JRestoreNixBareMetalDevicePanel value)
	{
		this.panel = value;
	}

	@Override
	protected void onClick(MouseEvent e)
	{
		this.panel.onMountPartition1();
	}
}

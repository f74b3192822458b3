package com.ixdaria.cloudbacko.uicomponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The network share panel's type selector listener: a choice in the type combo shows that type's
 * section and hides the others (NetSharePanel.onTypeSelected).
 */
class AAClosure3 implements ActionListener
{
	final NetSharePanel panel;

	AAClosure3(NetSharePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		panel.onTypeSelected(e);
	}
}

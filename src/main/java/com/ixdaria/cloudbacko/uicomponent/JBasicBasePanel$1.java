/*
 * The OK button for JBasicBasePanel. Each click calls submit on the panel it holds, which runs
 * doEnter while the buttons are disabled.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JBasicBasePanel$1 extends JIxdariaBorderButton
{

	final JBasicBasePanel panel;

	JBasicBasePanel$1(JBasicBasePanel jbasicbasepanel)
	{
		super();
		panel = jbasicbasepanel;
	}

	@Override
	protected void onClick(MouseEvent mouseevent)
	{
		panel.submit();
	}
}

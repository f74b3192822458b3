/*
 * The Cancel button for JBasicBasePanel. Each click calls cancel on the panel it holds, which by
 * default closes the panel through its controller.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JBasicBasePanel$2 extends JIxdariaBorderButton
{

	final JBasicBasePanel panel;

	JBasicBasePanel$2(JBasicBasePanel jbasicbasepanel)
	{
		super();
		panel = jbasicbasepanel;
	}

	@Override
	protected void onClick(MouseEvent mouseevent)
	{
		panel.cancel();
	}
}

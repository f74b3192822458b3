/*
 * The Help button for JBasicSectionBasePanel. Each click calls onHelp on the panel it holds, which
 * does nothing unless a subclass overrides it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JBasicSectionBasePanel$1 extends JIxdariaBorderButton
{

	final JBasicSectionBasePanel panel;

	JBasicSectionBasePanel$1(JBasicSectionBasePanel jbasicsectionbasepanel)
	{
		super();
		panel = jbasicsectionbasepanel;
	}

	@Override
	protected void onClick(MouseEvent mouseevent)
	{
		panel.onHelp();
	}
}

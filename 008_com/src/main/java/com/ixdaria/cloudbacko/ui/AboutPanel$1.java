/*
 * Forwards a mouse release on the about icon to the owning panel's onIconClicked.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AboutPanel$1 extends MouseAdapter
{
	final AboutPanel panel;

	AboutPanel$1(AboutPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		panel.onIconClicked();
	}
}

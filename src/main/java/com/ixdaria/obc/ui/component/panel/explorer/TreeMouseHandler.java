package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes the mouse clicks on a JTreeExplorer's tree to the explorer (tick box, popup menus, links).
 */
class TreeMouseHandler extends MouseAdapter
{
	private final JTreeExplorer explorer;

	TreeMouseHandler(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void mouseClicked(MouseEvent e)
	{
		JTreeExplorer.forwardMouse(explorer, e);
	}
}

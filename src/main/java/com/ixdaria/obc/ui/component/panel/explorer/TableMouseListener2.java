package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes the mouse clicks on a JFileExplorer's file table to the explorer (tick box, opening a
 * folder or link).
 */
class TableMouseListener2 extends MouseAdapter
{
	private final JFileExplorer explorer;

	TableMouseListener2(JFileExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void mouseClicked(MouseEvent e)
	{
		JFileExplorer.dispatchTableClick(explorer, e);
	}
}

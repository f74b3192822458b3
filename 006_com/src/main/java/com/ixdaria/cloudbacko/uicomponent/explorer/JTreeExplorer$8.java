/*
 * Forwards each mouse press on the tree to the explorer's static handler, which chooses between
 * toggling, a popup menu and following a link.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class JTreeExplorer$8 extends MouseAdapter
{
	private final JTreeExplorer explorer;

	JTreeExplorer$8(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public final void mousePressed(MouseEvent event)
	{
		JTreeExplorer.handleMousePressed(this.explorer, event);
	}
}

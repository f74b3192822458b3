/*
 * Popup menu that remembers the tree item it was last shown for, so the item listeners can read it
 * through getNode.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Component;

import javax.swing.JPopupMenu;

public class JTreeExplorer$JExplorerPopupMenu extends JPopupMenu
{
	private ExplorerItem node = null;

	protected JTreeExplorer$JExplorerPopupMenu(JTreeExplorer explorer)
	{
	}

	public final void showAt(Component component, int x, int y, ExplorerItem node)
	{
		this.node = node;
		super.show(component, x, y);
	}

	public final ExplorerItem getNode()
	{
		return this.node;
	}
}

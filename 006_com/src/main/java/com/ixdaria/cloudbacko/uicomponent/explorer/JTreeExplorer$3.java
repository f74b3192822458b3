/*
 * Handles the Select All item of the container popup menu by passing the node that menu was last
 * shown for to selectAllChildren.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JTreeExplorer$3 implements ActionListener
{
	private final JTreeExplorer explorer;

	JTreeExplorer$3(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public final void actionPerformed(ActionEvent e)
	{
		this.explorer.selectAllChildren(this.explorer.explorerPopupMenu.getNode());
	}
}

/*
 * Handles the Deselect All item of the container popup menu by passing the node that menu was last
 * shown for to deselectAllChildren.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JTreeExplorer$5 implements ActionListener
{
	private final JTreeExplorer explorer;

	JTreeExplorer$5(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public final void actionPerformed(ActionEvent e)
	{
		this.explorer.deselectAllChildren(this.explorer.explorerPopupMenu.getNode());
	}
}

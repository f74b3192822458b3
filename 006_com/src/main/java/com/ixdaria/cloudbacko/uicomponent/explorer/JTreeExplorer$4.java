/*
 * Handles the Select Only item of the container popup menu by passing the node that menu was last
 * shown for to selectOnly.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JTreeExplorer$4 implements ActionListener
{
	private final JTreeExplorer explorer;

	JTreeExplorer$4(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public final void actionPerformed(ActionEvent e)
	{
		this.explorer.selectOnly(this.explorer.explorerPopupMenu.getNode());
	}
}

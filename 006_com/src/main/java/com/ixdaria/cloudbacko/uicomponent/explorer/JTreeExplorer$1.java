/*
 * Handles the Select item of the non-container popup menu by passing the node that menu was last
 * shown for to the explorer's select.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JTreeExplorer$1 implements ActionListener
{
	private final JTreeExplorer explorer;

	JTreeExplorer$1(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public final void actionPerformed(ActionEvent e)
	{
		this.explorer.select(this.explorer.selectPopupMenu.getNode());
	}
}

/*
 * Handles the Deselect item of the non-container popup menu by passing the node that menu was last
 * shown for to deselect.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JTreeExplorer$2 implements ActionListener
{
	private final JTreeExplorer explorer;

	JTreeExplorer$2(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public final void actionPerformed(ActionEvent e)
	{
		this.explorer.deselect(this.explorer.selectPopupMenu.getNode());
	}
}

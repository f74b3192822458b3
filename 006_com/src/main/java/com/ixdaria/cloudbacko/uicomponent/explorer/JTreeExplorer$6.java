/*
 * Forwards each tree selection change to the explorer's static handler, which broadcasts the newly
 * selected item to the registered selection listeners.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

final class JTreeExplorer$6 implements TreeSelectionListener
{
	private final JTreeExplorer explorer;

	JTreeExplorer$6(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public final void valueChanged(TreeSelectionEvent event)
	{
		JTreeExplorer.handleSelectionChange(this.explorer, event);
	}
}

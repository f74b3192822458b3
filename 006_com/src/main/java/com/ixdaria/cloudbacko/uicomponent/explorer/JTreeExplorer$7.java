/*
 * Forwards tree expansion events: an expanded node goes to the explorer, which loads its children
 * and reloads the model, while a collapse calls a handler that does nothing.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

final class JTreeExplorer$7 implements TreeExpansionListener
{
	private final JTreeExplorer explorer;

	JTreeExplorer$7(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public final void treeExpanded(TreeExpansionEvent event)
	{
		this.explorer.onNodeExpanded(event);
	}

	public final void treeCollapsed(TreeExpansionEvent event)
	{
		JTreeExplorer.onTreeCollapsed();
	}
}

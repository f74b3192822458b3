/*
 * Relays each tree expansion to the owning chooser's onTreeExpanded, which builds the expanded
 * node's children and reloads it.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

class JTreeChooser$2 implements TreeExpansionListener 
{
	final JTreeChooser chooser;

	JTreeChooser$2(JTreeChooser chooser) 
	{
		this.chooser = chooser;
	}

	@Override
	public void treeExpanded(TreeExpansionEvent event) 
	{
		chooser.onTreeExpanded(event);
	}

	/**
	 * Collapsing is ignored, so this listener removes no loaded children.
	 */
	@Override
	public void treeCollapsed(TreeExpansionEvent event) 
	{

	}
}

/*
 * Wraps a component restorer with its chat restorer type and keeps the restorer's checked state in
 * step with this item's selection.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.uicomponent.ComponentRestorer;

public class GwsRestorerItem
{
	private final ComponentRestorer restorer;
	final JRestoreGwsTreeItemPanel$ChatRestorerType restorerType;
	private boolean selected = false;
	
	
	public GwsRestorerItem(JRestoreGwsTreeItemPanel jrestoregwstreeitempanel, ComponentRestorer gwsComponentRestorer, JRestoreGwsTreeItemPanel$ChatRestorerType chatRestorerType)
	{
		 this.restorer = gwsComponentRestorer;
		 this.restorerType = chatRestorerType;
		 // Each new item starts with its restorer inactive.
		 gwsComponentRestorer.setActive(false);
	}


	public ComponentRestorer getRestorer()
	{
		return restorer;
	}


	public void setSelected(boolean selected)
	{
		this.selected = selected;
		// Copies the flag to the restorer so its check state follows the item.
		restorer.setChecked(selected);		
	}


	public JRestoreGwsTreeItemPanel$ChatRestorerType getRestorerType()
	{		
		return this.restorerType;
	}
		
	
};

/*
 * Wraps a component restorer with its Teams restorer type and keeps the restorer's checked state
 * matched to this item's selection.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.uicomponent.ComponentRestorer;

public class Office365RestorerItem
{
	private final ComponentRestorer restorer;
	final JRestoreOffice365TreeItemPanel$TeamsRestorerType restorerType;
	private boolean selected = false;
	
	
	public Office365RestorerItem(JRestoreOffice365TreeItemPanel jrestoreoffice365treeitempanel, ComponentRestorer o365ComponentRestorer, JRestoreOffice365TreeItemPanel$TeamsRestorerType teamsRestorerType)
	{
		this.restorer = o365ComponentRestorer;
		this.restorerType = teamsRestorerType;
		// Each new item starts with its restorer inactive.
		o365ComponentRestorer.setActive(false);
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


	public JRestoreOffice365TreeItemPanel$TeamsRestorerType getRestorerType()
	{		
		return this.restorerType;
	}
		
	
};

/*
 * Struts form that holds the backup set page's chosen show type, user and user group as strings
 * that start empty, plus a filtered flag that starts false; it only stores and returns these
 * values.
 */
package com.ixdaria.cbs.monitor.obs;

import org.apache.struts.action.ActionForm;

public class ShowBackupSetForm extends ActionForm
{
	private String currentShowType = "";
	private String currentUser = "";
	private String currentUserGroup = "";
	
	public ShowBackupSetForm()
	{
		super();
	}
	
	public String getCurrentShowType()
	{
		return currentShowType;
	}
	
	public void setCurrentShowType(String currentShowType)
	{
		this.currentShowType = currentShowType;
	}
	
	public String getCurrentUser()
	{
		return currentUser;
	}
	
	public void setCurrentUser(String currentUser)
	{
		this.currentUser = currentUser;
	}
	
	public String getCurrentUserGroup()
	{
		return currentUserGroup;
	}
	
	public void setCurrentUserGroup(String currentUserGroup)
	{
		this.currentUserGroup = currentUserGroup;
	}
	
	private boolean filtered;
	
	public void setFiltered(boolean filtered)
	{
		this.filtered = filtered;
	}
	
	public boolean getFiltered()
	{
		return this.filtered;
	}
}

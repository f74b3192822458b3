/*
 * Adds a settings-updated flag to DeleteStatus's quota and token flags; DeleteAllFilesCmd ORs
 * these across pooled destination members.
 */
package com.ixdaria.backup.cmd;

class DeleteResult extends DeleteStatus
{
	private boolean settingsUpdated;
	
	DeleteResult(boolean quotaUpdated, boolean tokenUpdated, boolean settingsUpdated)
	{
		super(quotaUpdated, tokenUpdated);
		
		this.settingsUpdated = settingsUpdated;
	}
	
	public boolean isSettingsUpdated()
	{
		return settingsUpdated;
	}
	
	public void setSettingsUpdated(boolean b)
	{
		settingsUpdated = b;
	}
}

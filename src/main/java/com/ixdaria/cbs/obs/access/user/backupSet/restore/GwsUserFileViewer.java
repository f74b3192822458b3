/*
 * Browse-only Google Workspace source-type step: the view operation and read-only mode make the
 * parent open the file explorer.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

public class GwsUserFileViewer extends GwsRestoreSourceType
{
	private final static GwsUserFileViewer instance = new GwsUserFileViewer();
	
	@Override
	protected String getOperation()
	{
		return "view";
	}
	
	@Override
	protected GwsRestoreSourceType getSelf()
	{
		return instance;
	}
	
	@Override
	protected boolean isReadOnly()
	{
		return true;
	}
	
}

package com.ixdaria.sharepoint;

/**
 * Sets the owning manager busy when delta events start and idle when they finish.
 */
class SqlServerEventListener extends DeltaEventAdapter
{
	final SqlServerBackupMgr owner;
	
	SqlServerEventListener(SqlServerBackupMgr owner)
	{
		super();
		
		this.owner = owner;
	}
	
	@Override
	public void onStart(AppEvent ae)
	{
		owner.setBusy(true);
	}
	
	@Override
	public void onFinish(AppEvent ae)
	{
		owner.setBusy(false);
	}
}

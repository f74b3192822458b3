/*
 * Carries out the database step of an MS SQL backup. Inside a COM initialization it opens the
 * parent's manager, runs its backup with the current selection, snapshot and backup type, and
 * closes it. initTempDb and loadTempDb copy the source manager onto the parent, which is where
 * runBackup and the upload step read it. Enablement checks and interrupt are passed on to the
 * parent.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class MSSQLDatabaseBackup extends BackupCmdBase
{
	final MSSQLBackupCmd parent;
	
	public MSSQLDatabaseBackup(MSSQLBackupCmd owner, 
			BackupSet backupSet, String snapshotID, String appType,
			BackupSetEvent event, 
			String execMode, 
			AbstractDestination cloudFileSetting) 
	{
		super(backupSet, snapshotID, appType, event, execMode, owner.outerCmdInfo, cloudFileSetting, owner.projectInfoWrap);
		this.parent = owner;
	}

	@Override
	protected void runBackup()
	{
		// An aborted step returns before COM is initialized, so CoUninitialize is not needed on
		// this path.
		if (this.isAborted())
		{
			return;
		}
		
		MSSQLBackupLogger logger = new MSSQLBackupLogger(this.parent);

		// CoInitializeEx is paired with the CoUninitialize in the outer finally, which runs even
		// when the backup fails.
		this.privilegeUtil.CoInitializeEx(0);

		try
		{
			initBackup();
			// The logger is attached before open, so messages from open and backup reach the
			// owner's event.
			this.parent.manager.addListener(logger);
			this.parent.manager.setBackupSource(this.backupSource);
			this.parent.manager.open();
			try
			{
				this.parent.manager.backup(this.databaseSelection, this.snapshotInfo, this.backupType, this.eventHandler);
			}
			finally
			{
				// close runs whether or not backup throws.
				this.parent.manager.close();
			}
		} catch (Throwable e)
		{
			// Any Throwable is logged to all destinations and not rethrown, so the upload step
			// still runs afterwards.
			this.eventHandler.fireLogAllDestinationErrorEvent(e.getMessage());
		}
		finally
		{
			// The manager may still be null if setup failed before it was assigned, so the
			// listener is removed only when it exists.
			if (this.parent.manager != null)
			{
				this.parent.manager.removeListener(logger);
			}
			this.privilegeUtil.CoUninitialize();
		}
	}
	
    @Override
    public void interrupt()
    {
    	parent.interrupt();
    }
	
	@Override
	protected String getNotEnabledMessage()
	{
		return parent.getNotEnabledMessage();
	}
	
	@Override
	protected boolean isBackupEnabled()
	{
		return parent.isBackupEnabled((ProjectInfo)cmdInfo);
	}
	
	@Override
    protected void initTempDb() throws Exception
    {
			super.initTempDb();
			// Publishes the source manager on the parent, where runBackup and the upload step read
			// it.
			this.parent.manager = (MSSQLODBCManager)sourceManager;
	}

	@Override
    protected void loadTempDb() throws Exception
    {
		super.loadTempDb();
		this.parent.manager = (MSSQLODBCManager)sourceManager;
	}
	
	@Override
	public String getDisplayName()
	{
		return this.backupSet.getApplicationSettings().getDisplayString();
	}
}

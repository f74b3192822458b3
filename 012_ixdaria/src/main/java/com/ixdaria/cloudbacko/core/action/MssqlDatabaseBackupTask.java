/*
 * Runs the MSSQL database phase of a backup through the owning command's backup engine. The
 * session hooks publish the application backup manager to the owner, and doSpoolWork uses it with
 * a listener attached and COM initialized for the duration. Cancellation and the module checks are
 * delegated to the owner.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.exchange.mapi.ExchangeLocalizedException;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.MssqlBackupManager;
import com.ixdaria.sharepoint.ShadowProtectNotInstalledException;
import com.ixdaria.sharepoint.ShadowProtectException2;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;

public class MssqlDatabaseBackupTask extends SpoolAction
{
	final MssqlBackupCmd owner;
	
	public MssqlDatabaseBackupTask(MssqlBackupCmd backupCmd, BackupSet backupSetting, String archivePath, String itemToBackup, 
    					  BackupTimestamp cmdContext, String jobID, AbstractDestination cloudInfo)
	{
		super(backupSetting, archivePath, itemToBackup, cmdContext, jobID,
		    	backupCmd.progressListener, cloudInfo, backupCmd.projectInfo);
		owner = backupCmd;
	}

	@Override
	protected void doSpoolWork()
	{
		// A stop requested before spooling skips the whole phase, including COM setup.
		if (isStopRequested()) return;
		MssqlBackupListener backupListener = new MssqlBackupListener(owner);
		owner.backupEngine.addListener(backupListener);
        // COM is initialized before the engine is used and released in finally after the listener
        // is removed.
        comLibrary.CoInitializeEx(0);		
		try
		{
            // Spooling is prepared before the engine receives the last backup list. Backup types
            // are then cleared so each run starts fresh, and the instances are backed up.
            prepareSpooling();
            owner.backupEngine.setLastBackupList(lastBackupList);
            owner.backupEngine.clearBackupTypes();
            owner.backupEngine.backupInstances(selectedItems, backupType, jobSetting, jobLogger);
			owner.backupEngine.reinitConnection();
		}
		catch(Throwable t)
		{
			// Any failure, including errors, is reported to the job log and not rethrown.
			jobLogger.jobError(t.getMessage());
		}
		finally
		{
			owner.backupEngine.removeListener(backupListener);
			comLibrary.CoUninitialize();
		}
	}
	
	@Override
	public void cancel()
	{
		owner.cancel();
	}
	
	@Override
	protected String getModuleDisabledMessage()
	{
		return owner.getModuleDisabledMessage();
	}

	@Override
	protected boolean isModuleEnabled()
	{
		return owner.isMssqlEnabled((OsUtil)cmdInfo);
	}

	@Override
	protected void initBackupSession() throws ExchangeLocalizedException, VddkException,
			VSSDatabaseException, ShadowProtectNotInstalledException,
			ShadowProtectException2, FileBackupException, IOException, ClassNotFoundException,
			IllegalAccessException, InstantiationException
	{
		super.initBackupSession();
		// Publishes the session's application backup manager to the owner; doSpoolWork depends on
		// this having run.
		owner.backupEngine = (MssqlBackupManager)appBackupManager;
	}

	@Override
	protected void restoreBackupSession()
	{
		super.restoreBackupSession();
		// Resuming a session republishes the same manager to the owner.
		owner.backupEngine = (MssqlBackupManager)appBackupManager;
	}

    @Override
    public String getDisplayName()
    {
    	return backupSet.getApplicationSettings().getDisplayString();
    }
}

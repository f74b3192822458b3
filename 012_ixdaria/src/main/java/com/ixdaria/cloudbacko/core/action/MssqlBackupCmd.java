package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BackupJobStatus;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.MssqlBackupManager;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.AbstractCmd;
import com.ixdaria.sharepoint.ProjectContext;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * A class to perform MSSQL database backup
 */
public class MssqlBackupCmd implements ManagedTask
{
    BackupTaskFactory progressListener;
    
    /**
     * The backup command context
     */
    BackupTimestamp context;

    /**
     * The engine to perform backup
     */
    MssqlBackupManager backupEngine;
    
    private String instanceName;

    /*
     * Project information of the backup set
     */
    ProjectContext projectInfo;

    private MssqlDatabaseBackupTask databaseTask;
    private MssqlOdbcUploadCmd logTask;
    /**
     * Backup Set setting
     */
    BackupSet backupSet;
    
    public MssqlBackupCmd(BackupSet backupSet, String archivePath, String itemToBackup,
    					  BackupTimestamp cmdContext, String jobID, BackupTaskFactory progressListener,
    					  AbstractDestination cloudInfo)
    {
        this.progressListener = progressListener;
        this.context = cmdContext;
        
        this.instanceName = MssqlBackupManager.getBackupTypeString(itemToBackup);
        projectInfo = new ProjectContext(backupSet.getProjectInfo());
        
        databaseTask = new MssqlDatabaseBackupTask(this, backupSet, archivePath, itemToBackup,
        										   cmdContext, jobID, cloudInfo);
        logTask = new MssqlOdbcUploadCmd(this, databaseTask, backupSet, archivePath, itemToBackup,
        							     cmdContext, jobID, cloudInfo);
        /**
         * Define the backup set setting
         */
        this.backupSet = backupSet;
    }
    

    @Override
    public void cancel()
    {
    	context.cancel("");
    }

	@Override
	public void run()
	{
		// The log task runs after the database task, even when the database task failed.
		databaseTask.run();
		logTask.run();
	}

    protected String getModuleDisabledMessage()
    {
    	return Messages.bundle.getMessage("BS_MSSQL_MODULE_NOT_ENABLED");
    }

    protected boolean isMssqlEnabled(OsUtil os)
    {
    	return os.getModuleLicense().isMSSQLBackupEnabled();
    }

    /**
     * Check the permission by BackupJobStatus.
     *
     * @param jobStatus the job status
     * @param permission the permission name
     * @return true if it is permitted
     */
    public boolean checkPermission(BackupJobStatus jobStatus, String permission)
    {
        return AbstractCmd.hasPermission(projectInfo, jobStatus, permission);
    }
}

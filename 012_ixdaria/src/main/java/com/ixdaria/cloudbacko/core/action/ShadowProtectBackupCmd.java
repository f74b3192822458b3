/*
 * Runs a ShadowProtect image backup as two steps in sequence: an image task that writes into the
 * spool area, then a FileBackupCmd built from the same arguments and wrapping that task. The
 * command owns the shared project filter and the ShadowProtectSession, which the task fills in
 * during session init or restore. A missing or empty backup type becomes DATABASE; any other value
 * must be DATABASE, DIFFERENTIAL or LOG.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.AppContext;
import com.ixdaria.sharepoint.BackupLogger;
import com.ixdaria.sharepoint.FileEntry;
import com.ixdaria.sharepoint.FileSelection;
import com.ixdaria.sharepoint.ModuleMessages;
import com.ixdaria.sharepoint.ProjectFilter;
import com.ixdaria.sharepoint.ShadowProtectSession;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

class ShadowProtectBackupCmd implements ManagedTask
{
	BackupTaskFactory owner;
	private BackupLogger logger;
	private ShadowProtectBackupTask shadowTask;
	private FileBackupCmd postTask;
	
	ShadowProtectSession shadowHelper;
	ProjectFilter projectInfo;

	public ShadowProtectBackupCmd(BackupSet bs, String dest, String backupType, BackupLogger logger,
			String tp, BackupTaskFactory factory, AbstractDestination cloudStorage)
	{
		if ((backupType == null) || ("".equals(backupType)))
		{
			backupType = "DATABASE";
		}
		else
		{
			checkBackupType(backupType);
		}
    	// owner and projectInfo must be set before the task is built, because the task constructor
    	// reads both from this object.
    	this.owner = factory;
    	this.logger = logger;
    	this.projectInfo = new ProjectFilter(bs.getProjectInfo());

    	shadowTask = new ShadowProtectBackupTask(bs, dest, backupType, logger, tp, this, cloudStorage);
    	postTask = new FileBackupCmd(this, shadowTask, bs, dest, backupType, logger, tp, cloudStorage);
	}
	
	protected void checkBackupType(String backupType)
	{
  		// An unknown type fails construction at once, before either task exists.
  		if(!"DATABASE".equals(backupType) && !"DIFFERENTIAL".equals(backupType) && !"LOG".equals(backupType))
    		throw new RuntimeException("[BackupShadowProtectCmd.checkBackupType] Invalid backup type: " + backupType);
	}

	@Override
	public void cancel()
	{
		// Cancelling only asks the shared logger to cancel, with an empty reason; the task's
		// cancel routes here.
		this.logger.requestCancel("");
	}
	
	@Override
	public void run()
	{
		// Both steps run on the calling thread, so if the image step throws, the file step never
		// runs.
		shadowTask.run();
		postTask.run();
	}

  	protected String getModuleNotEnabledMessage()
  	{
  		return ModuleMessages.resources.getMessage("BS_SHADOW_PROTECT_MODULE_NOT_ENABLED");
  	}

  	protected boolean isShadowProtectEnabled(AppContext dzUtil)
  	{
  		return dzUtil.getLicense().isShadowProtectBackupEnabled();
  	}

  	public boolean isFileIncluded(FileEntry fa, String realFileName)
	{
		return FileSelection.isIncluded(projectInfo, fa, realFileName);
	}
}

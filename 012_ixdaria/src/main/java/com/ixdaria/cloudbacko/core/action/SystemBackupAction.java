/*
 * Drives a Windows system backup as one managed task. It builds a BackupWindowsCmd that runs
 * wbadmin into a spool folder and a BackupFileCmd that uploads it, then runs them in that order.
 * Both commands read context and projectInfo from this object. They share backupInfo, which
 * BackupWindowsCmd fills in when its target is set up, and both route cancel back here.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.AbstractCmd;
import com.ixdaria.sharepoint.BackupJobStatus;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.sharepoint.ProjectInfoHolder;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.WindowsSystemStateTarget;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

class SystemBackupAction implements ManagedTask
{
	protected ProgressListener logger;
	
	protected BackupTaskFactory context;
	
	protected BackupWindowsCmd backupCmd;
	
	protected BackupFileCmd tempFileCmd;
	 
	protected ProjectInfoHolder projectInfo;
		
	protected WindowsSystemStateTarget backupInfo;
	
	protected SystemBackupAction(BackupSet backupSet, String ver, ProgressListener l, BackupTaskFactory factory)
	{
		// init runs before logger and context are assigned, so an override cannot rely on them.
		init(ver);
		logger = l;
		context = factory;
		projectInfo = new ProjectInfoHolder(backupSet.getProjectInfo());
	}
	
	
	public SystemBackupAction(BackupSet backupSet, String src, String dest, ProgressListener listener, String to_folder, BackupTaskFactory factory, AbstractDestination ad)
	{
		this(backupSet, dest, listener, factory);
		if(!SystemInfo.isSystemBackupSupported())
		{
			throw new RuntimeException("[BackupWindowsCmd] Not MS System Backup supported OS.");
		}
		// backupCmd is built first because tempFileCmd takes it as its parent; both read the
		// context and projectInfo set by the delegated constructor.
		backupCmd = new BackupWindowsCmd(backupSet, src, dest, listener, to_folder, this, ad);
		tempFileCmd = new BackupFileCmd(backupCmd, backupSet, src, dest, listener, to_folder, this, ad);
	}
	
	protected void init(String ver) {}

	@Override
	public void cancel() 
	{
		logger.stop("");
	}

	@Override
	public void run()
	{
		backupCmd.run();
		tempFileCmd.run();
	}
	
	protected String getNotEnabledMessage()
	{
		return Messages.instance.getMessage("BS_MSWIN_SYSTEM_MODULE_NOT_ENABLED");
	}
	
	protected boolean isMSWindowsEnabled(OsUtil osutil) 
	{
		return osutil.getFeatures().isMSWindowsSystemBackupEnabled();
	}
	
	public boolean checkPermission(BackupJobStatus status, String msg_key)
	{
		return AbstractCmd.checkPermission(projectInfo, status, msg_key);
	}
	
}

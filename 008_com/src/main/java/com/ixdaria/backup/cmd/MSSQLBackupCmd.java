/*
 * Runs an MS SQL backup as two steps in a fixed order: a database backup step, then an upload step
 * that is given that database step. Both steps take this object as owner and read its shared
 * fields: the outer command, the event, the status wrapper, the backup set and the manager. The
 * database step fills in the manager.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.rpt.AbstractReport;

public class MSSQLBackupCmd implements Task2
{
	BackupCmd             outerCmdInfo;
	BackupSetEvent            event;
	CommandStatus               projectInfoWrap;
	BackupSet                 backupSet;

	/**
	 * Null until the database step assigns it in initTempDb or loadTempDb; the upload step reads
	 * it when it builds its uploader and hot upload context.
	 */
	MSSQLODBCManager manager;

    private String            docName;
    private MSSQLDatabaseBackup dbCmd;
    private MSSQLODBCUpload logCmd;

	public MSSQLBackupCmd(BackupSet backupSet, String snapshotID, String appType, BackupSetEvent event, String execMode, BackupCmd cmdInfo, AbstractDestination cloudFileSetting) 
	{
		this.outerCmdInfo = cmdInfo;
		this.event = event;
		this.docName = MSSQLODBCManager.getDocName(appType);
		this.projectInfoWrap = new CommandStatus(backupSet.getProjectInfo());
		this.dbCmd = new MSSQLDatabaseBackup(this, backupSet, snapshotID, appType, event, execMode, cloudFileSetting);
		// The upload step receives dbCmd so it can read that step's result before uploading.
		this.logCmd = new MSSQLODBCUpload(this, this.dbCmd, backupSet, snapshotID, appType, event, execMode, cloudFileSetting);
		this.backupSet = backupSet;
	}

	@Override
    public void interrupt()
    {
    	// Interrupting only fires an interrupted-by-user event; the steps delegate their own
    	// interrupt here.
    	event.fireInterruptedByUserEvent("");
    }

    @Override
    public void run()
    {
		// Runs the two steps one after the other on the calling thread, with no check between
		// them.
		this.dbCmd.run();
		this.logCmd.run();
	}

	protected String getNotEnabledMessage()
	{
		return ObcRes.resources.getMessage("BS_MSSQL_MODULE_NOT_ENABLED");
	}
	
	protected boolean isBackupEnabled(ProjectInfo info)
	{
		return info.getUserProfile().isMSSQLBackupEnabled();
	}
	
    public boolean writeReport(AbstractReport.Status status, String reply)
    {
    	// Writes the report status through the status wrapper shared with both steps.
    	return CommandBase.updateReportStatus(this.projectInfoWrap, status, reply);
    }

}

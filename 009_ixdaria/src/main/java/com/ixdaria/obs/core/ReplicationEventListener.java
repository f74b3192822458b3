package com.ixdaria.obs.core;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.obs.core.dbs.admin.ReplicationLog$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.Date;

/**
 * Listener for one replication. Every log entry carries the sourceServer, userName and backupSetId
 * given to the constructor.
 */
public class ReplicationEventListener extends CloudEventAdapter
{
	private String sourceServer = "";
	private String userName = "";
	private String backupSetId = "";
	private String backupSetName = null;

	public ReplicationEventListener(String sourceServer, String userName, String backupSetId)
	{
		this.sourceServer = sourceServer;
		this.userName = userName;
		this.backupSetId = backupSetId;
		
		// If the user or backup set cannot be found, backupSetName stays null. Messages then show
		// backupSetId instead, and the system-log entries that name the set are skipped.
		try
		{
			backupSetName = ServerContext.getUserManager().getUser(userName).getBackupSet(backupSetId).getName();
		}
		catch (Throwable t) {}
	}

	/**
	 * Logs an error to the system log and sends an SNMP trap
	 * 
	 * @param eModelObj
	 */
	@Override
	public void doError(EventModel.ModelObject eModelObj)
	{
		// The text is wrapped in a new Exception so the error entry carries a stack trace taken
		// here.
		ServerContext.getSystemLog().logError(eModelObj.toString(), new Exception(eModelObj.toString()), "", "", SystemLog.Type.SystemError);
		// onFileReplicateError sends the same trap identifier.
		SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.11", eModelObj.toString());
	}

	/**
	 * Replicated file activity log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onFileReplicated(EventModel.ModelObject eModelObj)
	{
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.ReplicateFileInfo, eModelObj.toString(), sourceServer,
				userName, backupSetId);

		// log information to system log
		ServerContext.getSystemLog().logInfo(eModelObj.toString(), userName, "", SystemLog.Type.ReplicateFile);
	}

	/**
	 * File replication error activity log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onFileReplicateError(EventModel.ModelObject eModelObj)
	{
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.ReplicateFileError, eModelObj.toString(), sourceServer, userName,
				backupSetId);

		// Written through logInfo, but with the ReplicateError type.
		ServerContext.getSystemLog().logInfo(eModelObj.toString(), userName, "", SystemLog.Type.ReplicateError);
		SnmpTrapSender.sendTrap("", "1.3.6.1.4.1.45927.1.1.5.11", eModelObj.toString());
	}

	/**
	 * Event indicating that a destination directory is being compared with the source one
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onCompareDirectory(EventModel.ModelObject eModelObj)
	{
		// Converts slashes to the local separator and trims trailing separators. For example,
		// "a/b/" on Windows becomes "a\b".
		String path = eModelObj.toString().replace("/", File.separator);
		path = StringUtil.rTrim(path, File.separator);
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.CompareDirInfo,
				"Comparing directory '" + path + "' with the one at target destination", sourceServer, userName,
				backupSetId);
	}

	/**
	 * Start replication activity log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onReplicationStart(EventModel.ModelObject eModelObj)
	{
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.ReplicateStart,
				"Start replication (User: " + userName + ", Backup Set: " + ((backupSetName == null)? backupSetId : backupSetName) + ")", sourceServer,
				userName, backupSetId);

		//log information to system log, if backup set still exist
		if (backupSetName != null)
		{
			String msg = "Replication for backup set, " + backupSetName + ", started";
			ServerContext.getSystemLog().logInfo(msg, userName, "", SystemLog.Type.ReplicationStart);
		}
	}
	
	/**
	 * Event for replication mode change activity log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onReplicationModeChange(EventModel.ModelObject eModelObj)
	{
		String mode = eModelObj.toString();
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.ReplicateMode,
				"Start replication in " + mode + " mode (User: " + userName + ", Backup Set: " + ((backupSetName == null)? backupSetId : backupSetName) + ")", sourceServer,
				userName, backupSetId);
		
		//log information to system log, if backup set still exist
		if (backupSetName != null)
		{
			String msg = "Replication for backup set, " + backupSetName + ", is now in " + mode + " mode";
			ServerContext.getSystemLog().logInfo(msg, userName, "", SystemLog.Type.ReplicationModeChanged);
		}
	}

	/**
	 * Event for replay progress activity log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onReplayFile(EventModel.ModelObject eModelObj)
	{
		// Unlike onCompareDirectory, trailing separators are kept here.
		String path = eModelObj.toString().replace("/", File.separator);
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.ReplayFileInfo,
				"Replaying '" + path + "' to target destination", sourceServer, userName, backupSetId);
	}
	
	/**
	 * Event for replay error activity log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onReplayFileError(EventModel.ModelObject eModelObj)
	{
		String path = eModelObj.toString().replace("/", File.separator);
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.ReplayFileError,
				"Error replaying '" + path + "' to target destination", sourceServer, userName, backupSetId);
	}
	
	/**
	 * Stop replication activity log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onReplicationEnd(EventModel.ModelObject eModelObj)
	{
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.ReplicateEnd,
				"End replication (User: " + userName + ", Backup Set: " + ((backupSetName == null)? backupSetId : backupSetName) + ")", sourceServer,
				userName, backupSetId);

		//log information to system log, if backup set still exist
		if (backupSetName != null)
		{
			String msg = "Replication for backup set, " + backupSetName + ", ended";
			ServerContext.getSystemLog().logInfo(msg, userName, "", SystemLog.Type.ReplicationEnd);
		}
	}

	/**
	 * Event for delete replicated file from the destination activity log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onFileDeleted(EventModel.ModelObject eModelObj) 
	{		
		// Deletion events are dropped once this replication is no longer active.
		if (!ServerContext.isReplicationActive(sourceServer, userName, backupSetId)) return;
		
		String msg = "Deleting '" + eModelObj.toString() + "'...";
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.ReplicateFileInfo, msg, sourceServer, userName,
				backupSetId);
		// log information to system log

		ServerContext.getSystemLog().logInfo(eModelObj.toString(), userName, "", SystemLog.Type.ReplicateFile);
	}

	/**
	 * Replication cleanup information
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onCleanUpInfo(EventModel.ModelObject eModelObj)
	{		
		String msg = eModelObj.toString();
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.CleanUpInfo, msg, sourceServer, userName,
				backupSetId);
	}
	
	/**
	 * Replication cleanup error
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onCleanUpError(EventModel.ModelObject eModelObj)
	{		
		String msg = eModelObj.toString();
		ServerContext.getUserManager().getReplicationLog().log(ReplicationLog$Type.CleanUpError, msg, sourceServer, userName,
				backupSetId);
	}

	/**
	 * Replication connection error; raises an alert and switches replication off.
	 * 
	 * @param eModelObj
	 */
	@Override
	public void onReplicationConnectionError(EventModel.ModelObject eModelObj)
	{
		// Ignore if replication is disabled.
		if (!ServerContext.getReplicationConfig().isEnableReplication())
			return;

		try
		{
			// The same text goes to the alert log and is stored as the config's replication error
			// message.
			String errMsg = "Replication module switched off: " + eModelObj.toString()
					+ ". Please ensure SSL certificates are valid, or switch off SSL for replication before switching replication back on.";

			DestinationManager.getAlertLog().addAlert("ALERT", new Date(), errMsg, "", "",
					"REPLICATION_SSL_ERROR");
			
			// write to replication log
			ServerContext.getUserManager().getReplicationLog().logMessage(ReplicationLog$Type.ReplicateConnectionError, eModelObj.toString());
			
			// Turn off replication.
			try
			{
				// The config is switched off and the message stored before applying and
				// refreshing, so both of those steps see replication disabled.
				ServerContext.getReplicationConfig().setEnableReplication(false);
				ServerContext.getReplicationConfig().setRepErrMsg(errMsg);

				ServerContext.applyReplicationSettings(false, true);
				ServerContext.refreshReplication();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	/**
	 * Prints a timestamped debug message to standard output
	 * 
	 * @param eModelObj
	 */
	@Override
	public void doDebug(EventModel.ModelObject eModelObj)
	{
		System.out.println(DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss") + " " + eModelObj.toString());
	}

	/**
	 * Prints a timestamped message to standard output
	 * 
	 * @param eModelObj
	 */
	@Override
	public void doHideInfo(EventModel.ModelObject eModelObj)
	{
		System.out.println(DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss") + " "
				+ ((eModelObj != null) ? eModelObj.toString() : ""));
	}

	/**
	 * Event for writing information to replication log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void doInfo(EventModel.ModelObject eModelObj)
	{
		// Info and warn both go to the replication log as ReplayFileInfo. A null event logs an
		// empty message.
		ServerContext.getUserManager().getReplicationLog().logMessage(ReplicationLog$Type.ReplayFileInfo,
				(eModelObj != null) ? eModelObj.toString() : "");
	}
	
	/**
	 * Event for writing warning message to replication log
	 * 
	 * @param eModelObj
	 */
	@Override
	public void doWarn(EventModel.ModelObject eModelObj)
	{
		ServerContext.getUserManager().getReplicationLog().logMessage(ReplicationLog$Type.ReplayFileInfo,
				(eModelObj != null) ? eModelObj.toString() : "");
	}
}

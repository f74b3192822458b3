package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.ReplicationEventAdapter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.dbs.admin.ReplicationLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

import java.io.File;

/**
 * This class writes replication related information to the replication log and the system log
 * 
 */
public class ReplicationEventListener extends ReplicationEventAdapter
{
	// the unique id of server who owns the replication
	private String serverId = null;
	
	// the name of user who owns the replication
	private String userName = null;
	
	// the unique id of backup set whose replication is currently processing
	private String backupSetId = null;
	
	// the name of backup set whose replication is currently processing
	private String backupSetName = null;
	
	/**
	 * The backup set name is looked up only once, here. If the lookup fails the name stays null,
	 * and log messages then show the backup set id instead.
	 */
	public ReplicationEventListener(String serverId, String userName, String backupSetId)
	{
		this.serverId = serverId;
		this.userName = userName;
		this.backupSetId = backupSetId;

		try
		{
			this.backupSetName = ServerContext.getUserManager().getUser(userName).getBackupSet(backupSetId).getName();
		} catch(Exception e)
		{
			backupSetName = null;
		}
	}
	
	@Override
	public void onError(CorruptedIndexEvent evt)
	{
		// System errors carry empty login fields because they are not tied to a user session.
		ServerContext.getSystemLog().logThrowable(evt.toString(), new Exception(evt.toString()), "", "", Type.SystemError);
        // The same OID is sent to the SNMP agent on both errors and cancellations.
        SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.11", evt.toString());
	}
	
	@Override
	public void onStarted(CorruptedIndexEvent evt)
	{
		/*
		 * Writing detailed replicating info only
		 * 1. System Log 
		 *  - (Type.ReplicateFile)
		 * 2. Replication Log
		 *  - (Type.ReplicateFileInfo)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.ReplicateFileInfo, evt.toString(), serverId, userName, backupSetId);
		ServerContext.getSystemLog().log(evt.toString(), userName, "", Type.ReplicateFile);
	}
	
	@Override
	public void onCancelled(CorruptedIndexEvent evt)
	{
		/*
		 * Writing replication error info
		 * 1. System Log 
		 *  - (Type.ReplicateError)
		 * 2. Replication Log
		 *  - (Type.ReplicateFileError)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.ReplicateFileError, evt.toString(), serverId, userName, backupSetId);
		ServerContext.getSystemLog().log(evt.toString(), userName, "", Type.ReplicateError);
        SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.11", evt.toString());
	}

	@Override
	public void onFailed(CorruptedIndexEvent evt)
	{
		String dstPath = evt.toString();
		// Separators are converted to the platform form and trailing ones are trimmed. On Windows
		// "a/b/" becomes "a\b".
		dstPath = StringUtil.rTrim(dstPath.replace("/", File.separator), File.separator);
		
		/*
		 * Writing detailed replicating directory info only
		 * 1. Replication Log
		 *  - (Type.CompareDirInfo)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.CompareDirInfo, "Comparing directory '" +dstPath+"' with the one at target destination", serverId, userName, backupSetId);
	}

	@Override
	public void onSkipped(CorruptedIndexEvent evt)
	{
		/*
		 * Writing simple replication start info
		 * 1. System Log 
		 *  - (Type.ReplicationStart)
		 * 2. Replication Log
		 *  - (Type.ReplicateStart)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.ReplicateStart, "Start replication (User: " + userName + ", Backup Set: " + ((backupSetName != null) ? backupSetName : backupSetId) + ")", serverId, userName, backupSetId);
		// The system log entry is written only when the name lookup succeeded. The replication log
		// entry is always written.
		if (backupSetName != null)
		{
			String msg = "Replication for backup set, " + backupSetName +", started";
			ServerContext.getSystemLog().log(msg, userName, "", Type.ReplicationStart);
		}
	}
	
	@Override
	public void onCompleted(CorruptedIndexEvent evt)
	{
		String mode = evt.toString();
		
		/*
		 * Writing simple replication mode info
		 * 1. System Log 
		 *  - (Type.ReplicationModeChanged)
		 * 2. Replication Log
		 *  - (Type.ReplicateMode)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.ReplicateMode, "Start replication in "+mode+" mode (User: " + userName  + ", Backup Set: " + ((backupSetName != null) ? backupSetName : backupSetId) + ")", serverId, userName, backupSetId);
		// The mode comes from the event text and is placed into both messages unchanged.
		if (backupSetName != null)
		{
			String msg = "Replication for backup set, " + backupSetName +", is now in "+mode+" mode";
			ServerContext.getSystemLog().log(msg, userName, "", Type.ReplicationModeChanged);
		}
	}
	
	@Override
	public void onTimeout(CorruptedIndexEvent evt)
	{
		String srcPath = evt.toString();
		// Only the separators are converted here. Unlike onFailed, a trailing separator is kept.
		srcPath = srcPath.replace("/", File.separator);
		
		/*
		 * Writing detailed replicating info only
		 * 1. Replication Log
		 *  - (Type.UnlockFileStart)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.UnlockFileStart, "Unlocking '"+srcPath+"' for replication ...", serverId, userName, backupSetId);
	}	
	
	@Override
	public void onWarning(CorruptedIndexEvent evt)
	{
		String tmpPath = evt.toString();
		tmpPath = tmpPath.replace("/", File.separator);
		
		/*
		 * Writing detailed replicating info only
		 * 1. Replication Log
		 *  - (Type.UnlockFileEnd)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.UnlockFileEnd, "'"+tmpPath+"' unlocked successfully", serverId, userName, backupSetId);
	}
		
	@Override
	public void onError2(CorruptedIndexEvent evt)
	{
		String srcPath = evt.toString();
		srcPath = srcPath.replace("/", File.separator);
		
		/*
		 * Writing detailed replicating info only
		 * 1. Replication Log
		 *  - (Type.ReplayFileInfo)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.ReplayFileInfo, "Replaying '"+srcPath+"' to target destination", serverId, userName, backupSetId);
	}
	
	@Override
	public void onChanged(CorruptedIndexEvent evt)
	{
		String srcPath = evt.toString();
		srcPath = srcPath.replace("/", File.separator);
		
		/*
		 * Writing detailed replicating info only
		 * 1. Replication Log
		 *  - (Type.ReplayFileError)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.ReplayFileError, "Error replaying '"+srcPath+"' to target destination", serverId, userName, backupSetId);
	}		
	
	@Override
	public void onClosed(CorruptedIndexEvent evt)
	{
		/*
		 * Writing simple replication end info
		 * 1. System Log 
		 *  - (Type.ReplicationEnd)
		 * 2. Replication Log
		 *  - (Type.ReplicateEnd)
		 */
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.ReplicateEnd, "End replication (User: " + userName  + ", Backup Set: " + ((backupSetName != null) ? backupSetName : backupSetId) + ")", serverId, userName, backupSetId);
		// As with the start entry, the system log line depends on backupSetName being known.
		if (backupSetName != null)
		{
			String msg = "Replication for backup set, " + backupSetName +", ended";
			ServerContext.getSystemLog().log(msg, userName, "", Type.ReplicationEnd);
		}
	}
	
	@Override
	public void onPaused(CorruptedIndexEvent evt)
	{
		// This writes the same two entries as onStarted, to the same log types.
		ServerContext.getUserManager().getReplicationLog().addEntry(ReplicationLog.Type.ReplicateFileInfo, evt.toString(), serverId, userName, backupSetId);
		ServerContext.getSystemLog().log(evt.toString(), userName, "", Type.ReplicateFile);
	}	
}

/*
 * Receives replication events and records each one, mostly as a typed replication log entry tagged
 * with the server, user and backup set given at construction; some handlers also write a system
 * log entry or send an SNMP error trap. The backup set's display name is looked up once in the
 * constructor and shared by the start, mode and end handlers. Deletion events are recorded only
 * for sets that ServerConfig reports as replicated. On a certificate failure, onEventU also
 * switches replication off in the shared settings and saves the configuration.
 */
package com.ixdaria.obs.core;

import com.ixdaria.afc.cloud.CloudEventAdapter;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.ReplicationLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.util.Date;

public class ReplicationEventListener extends CloudEventAdapter
{
	private String serverName;
	private String userName;
	private String backupSetId;
	/**
	 * Null when the constructor's lookup fails; handlers then show backupSetId in replication log
	 * lines and skip the system log entries that need the name.
	 */
	private String backupSetName;
	
	public ReplicationEventListener (String serverName, String userName, String backupSetId)
	{
		this.serverName = serverName;
		this.userName = userName;
		this.backupSetId = backupSetId;
		
		try
		{
			// Any failure along the user and backup set lookup chain, such as an unknown user or
			// id, is swallowed, so construction itself cannot fail and backupSetName simply stays
			// null.
			backupSetName = ServerConfig.removeUnsafeUserXmlValues().getUser(userName).getBackupSet(backupSetId).getName();
		}
		catch (Throwable e) {}
	}
	
	@Override
	public void doError(EventModel.ModelObject eventObject)
	{
		// Wraps the event text in a new Exception so the SystemError entry carries it, then sends
		// the same text as an SNMP error trap; no replication log entry is written.
		ServerConfig.getSystemLogger().logException(eventObject.toString(), new Exception(eventObject.toString()), "", "", SystemLog.Type.SystemError);
		SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.11", eventObject.toString());
	}

	@Override
	public void onEventE (EventModel.ModelObject eventObject)
	{
		// Writes the raw event text as a ReplicateFileInfo replication log entry and as a
		// ReplicateFile system entry attributed to the user.
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.ReplicateFileInfo, eventObject.toString(), serverName, userName, backupSetId);
		
		// add event log for E event
		ServerConfig.getSystemLogger().logMessage(eventObject.toString(), userName, "", SystemLog.Type.ReplicateFile);
	}
	
	@Override
	public void onEventL (EventModel.ModelObject eventObject)
	{
		// Error counterpart of onEventE: the same two writes with error types, followed by the
		// same SNMP trap that doError sends.
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.ReplicateFileError, eventObject.toString(), serverName, userName, backupSetId);

		// add event log for L event
		ServerConfig.getSystemLogger().logMessage(eventObject.toString(), userName, "", SystemLog.Type.ReplicateError);
		
		// send snmp trap
		SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.11", eventObject.toString());
	}
	
	@Override
	public void onEventG (EventModel.ModelObject eventObject)
	{
		// update the replication log
		String str = eventObject.toString().replace("/", File.separator);
		// The separator handed to rTrim is the one just substituted for slashes, so on Windows
		// 'data/docs/' becomes 'data\docs\' and both steps use the same character.
		str = StringUtil.rTrim(str, File.separator);
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.CompareDirInfo, "Comparing directory '" + str + "' with the one at target destination", serverName, userName, backupSetId);
	}
	
	@Override
	public void onEventN (EventModel.ModelObject eventObject)
	{
		// Falls back to the id when the name lookup failed, e.g. 'Backup Set: 42' rather than the
		// set's name.
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.ReplicateStart, "Start replication (User: " + userName + ", Backup Set: " + (this.backupSetName == null ? this.backupSetId : this.backupSetName) + ")", serverName, userName, backupSetId);
		
		// add event log for N event
		if (this.backupSetName != null)
		{
			// Only written when the name resolved, so a failed lookup leaves the start visible in
			// the replication log but not in the system log.
			String str = "Replication for backup set, " + this.backupSetName + ", started";
			
			ServerConfig.getSystemLogger().logMessage(str, userName, "", SystemLog.Type.ReplicationStart);
		}		
	}
	
	@Override
	public void onEventO (EventModel.ModelObject eventObject)
	{
		// The event text is taken as the mode and embedded in both messages; str is then reused
		// for the system log text.
		String str = eventObject.toString();
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.ReplicateMode, "Start replication in " + str + " mode (User: " + userName + ", Backup Set: " + (this.backupSetName == null ? this.backupSetId : this.backupSetName) + ")", serverName, userName, backupSetId);

		// add event log for O event
		if (this.backupSetName != null)
		{
			str = "Replication for backup set, " + this.backupSetName + ", is now in " + str + " mode";
			
			ServerConfig.getSystemLogger().logMessage(str, userName, "", SystemLog.Type.ReplicationModeChanged);
		}		
	}
	
	@Override
	public void onEventP (EventModel.ModelObject eventObject)
	{
		// Replay progress goes only to the replication log, with no system entry or trap.
		String str = eventObject.toString().replace("/", File.separator);
		
		// update the replication log
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.ReplayFileInfo, "Replaying '" + str + "' to target destination", serverName, userName, backupSetId);
		
	}
	
	@Override
	public void onEventQ (EventModel.ModelObject eventObject)
	{
		// Replay errors also go only to the replication log, unlike onEventL, which adds a system
		// entry and a trap.
		String str = eventObject.toString().replace("/", File.separator);
		
		// write to the replication log
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.ReplayFileError, "Error replaying '" + str + "' to target destination", serverName, userName, backupSetId);
	}
	
	@Override
	public void onEventR (EventModel.ModelObject eventObject)
	{
		// Same fallback and same name-only system entry as onEventN.
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.ReplicateEnd, "End replication (User: " + userName + ", Backup Set: " + (this.backupSetName == null ? this.backupSetId : this.backupSetName) + ")", serverName, userName, backupSetId);
		
		// add event log for R event
		if (this.backupSetName != null)
		{
			String str = "Replication for backup set, " + this.backupSetName + ", ended";
			
			ServerConfig.getSystemLogger().logMessage(str, userName, "", SystemLog.Type.ReplicationEnd);
		}		
	}

	@Override
	public void onEventI (EventModel.ModelObject eventObject)
	{
		// Deletion events for a server, user and backup set that isReplicated rejects are dropped
		// without any log entry.
		if (!ServerConfig.isReplicated(serverName, userName, backupSetId))
			return;
		
		// The replication log gets the framed 'Deleting ...' text, while the system log below
		// receives the bare event text.
		String msg = "Deleting '" + eventObject.toString() + "'...";
		
		// write to the replication log
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.ReplicateFileInfo, msg, serverName, userName, backupSetId);
		
		// add event log for I event
		ServerConfig.getSystemLogger().logMessage(eventObject.toString(), userName, "", SystemLog.Type.ReplicateFile);
 }
	
	@Override
	public void onEventS (EventModel.ModelObject eventObject)
	{
		// Clean-up text is logged unchanged; onEventT differs only in using the CleanUpError type.
		String str = eventObject.toString();
		
		// write to the replication log  
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.CleanUpInfo, str, serverName, userName, backupSetId);		
	}
	
	@Override
	public void onEventT (EventModel.ModelObject eventObject)
	{
		String str = eventObject.toString();
		
		// write to the replication log  
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logReplicationMsg(ReplicationLog.Type.CleanUpError, str, serverName, userName, backupSetId);		
	}
	
	/**
	 * Case U: files could not be sent (SSL certificate problem), so replication is disabled.
	 */
	@Override
	public void onEventU (EventModel.ModelObject eventObject)
	{
		// Nothing to do if replication is already disabled
		if (!ServerConfig.getReplicationSettings().isEnableReplication()) 
		{
			// Once an earlier U event has switched replication off, later ones stop here.
			return;
		}
				
		try
		{
			// Built once and used both for the alert event log and as the stored replication error
			// message.
			String str = "Replication module switched off: " + eventObject.toString() + ". Please ensure SSL certificates are valid, or switch off SSL for replication before switching replication back on.";
		
			// add event log to indicate replication is disabled due to SSL error
			CbsConfig.loadUtilityConfig().addEventLog("ALERT", new Date(), str, "", "", "REPLICATION_SSL_ERROR");
			
			// Logged with logEvent, which carries no server, user or backup set, unlike the
			// per-set logReplicationMsg calls elsewhere.
			ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logEvent(ReplicationLog.Type.ReplicateConnectionError, eventObject.toString());
			
			// Disable replication
			try
			{
				// The flag is cleared and the message stored before stopReplication and
				// saveConfig, so the saved configuration holds both; a failure in this block is
				// printed and stops here.
				ServerConfig.getReplicationSettings().setEnableReplication(false);
				ServerConfig.getReplicationSettings().setRepErrMsg(str);
				ServerConfig.stopReplication(false, true);
				ServerConfig.saveConfig();
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}

		}
		catch (Throwable e1)
		{
			// If the alert or log write fails, the disabling block is never reached and
			// replication stays enabled.
			e1.printStackTrace();
		}
		
	}
			
	@Override
	public void doDebug (EventModel.ModelObject eventObject)
	{
		// Prefixes the current time in yyyy-MM-dd-HH-mm-ss form; unlike doHideInfo, it calls
		// toString on the event without a null check.
		System.out.println(DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss") + " " + eventObject.toString());
	}
	
	@Override
	public void doHideInfo (EventModel.ModelObject eventObject)
	{
		// A null event prints only the timestamp and a trailing space.
		System.out.println(DateUtil.format(new Date(), "yyyy-MM-dd-HH-mm-ss") + " " + (eventObject != null ? eventObject.toString() : ""));
	}
	
	@Override
	public void doInfo (EventModel.ModelObject eventObject)
	{
		// write to replication log
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logEvent(ReplicationLog.Type.ReplayFileInfo, eventObject != null ? eventObject.toString() : "");
	}
	
	@Override
	public void doWarn (EventModel.ModelObject eventObject)
	{
		// write to replication log
		ServerConfig.removeUnsafeUserXmlValues().getReplicationLog().logEvent(ReplicationLog.Type.ReplayFileInfo, eventObject != null ? eventObject.toString() : "");
	}
}

/*
 * Adapts the ObsApi callbacks made by server-run jobs into FileService records for one user, who
 * is given to the constructor and used by every call. Backup start and end calls are logged and
 * then checked against the quota. Renames, deletes and copies are logged as backup warnings,
 * backup errors and restore errors. The start and end of a restore, or of another operation named
 * by an option code, are logged the same way. getProgress pushes progress and statistics, then
 * returns the quota check result. downloadStream applies a JSON backup-set update and streams back
 * a JSON status. Failures while logging are written to the system logger and swallowed; quota
 * exceptions reach the caller.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.obs.HostQuotaException;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.util.AbstractTask;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.core.rpt.ConsolidatedReport;
import com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc7.FileService;
import com.ixdaria.obs.obc7.FileService$StatisticBean;
import com.ixdaria.obs.obc7.FileService$BackupProgress;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRunRequestHandler implements ObsApi
{
	/**
	 * May be null; uploadFileWithMeta and updateBackupSetFromJson test for null before using it.
	 */
	private User user = null;
	private AbstractCommandJob listener = null;
	
	public ServerRunRequestHandler(User user)
	{
		this.user = user;
		this.listener = null;
	}
	
	public User getUser()
	{
		return this.user;
	}
	
	public void setListener(AbstractCommandJob listener)
	{
		this.listener = listener;
	}

	@Override
	public void uploadFileWithMeta(String jobRunOn, String jobName, String id, String name, boolean exist, String moduleName, String 
		jobMode, String versionNo, String orgTimeStamp, String owner, String controlId, boolean isInline, String ext, boolean bucketVersioning, String ext3, AbstractTask task) throws CodedCloudException, HostQuotaException
	{
		// With no user there is no policy; the host limit is checked before anything is logged, so
		// an exception from it leaves the start unrecorded.
		Policy policy = user != null ? user.getEffectivePolicy() : null; 
		FileService.checkHostLimit(user, policy);		
		try 
		{
		    if( user != null ) {
		        this.user.getBackupSet(jobRunOn);
		    }
		    // The start time is the current time in milliseconds, and the machine is this host's
		    // address from getLocalHostAddress.
		    FileService.logStartBackup(user, jobRunOn, jobName, id, Long.toString(System.currentTimeMillis()), 
		    exist, "10", "3.0.0", jobMode, "", ServerConfig.getServerSettings().getHost(), "", "", isInline, 
		    getLocalHostAddress(), true, ext3, null);
		}
		catch(Exception e)
		{
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.logStartBackup]", e,
					this.user.getLongLoginName(), "", SystemLog.Type.BackupError);
		}
		// This check is outside the try, so quota exceptions propagate to the caller after the
		// start has been logged.
		FileService.checkQuotaExceeded(policy, user, jobRunOn, jobName);
	}
	
	@Override
	public void uploadSegmentWithMeta(String jobRunOn, String jobName, String id, String name, boolean exist, String moduleName, 
		String jobMode, long segmentCompressedDataSizeByte , long fileSizeByte, int segmentSeqNo, boolean isInline, AbstractTask task) throws CodedCloudException
	{		
		try
		{
			// Records the end of a backup segment with its compressed size, file size and sequence
			// number.
			FileService.logEndBackup(this.user, jobRunOn, jobName, id, name, exist, "10", moduleName, 
            	jobMode, segmentCompressedDataSizeByte, fileSizeByte, segmentSeqNo, getLocalHostAddress(), true, null);
		}
		catch(Exception e)
		{
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.logEndBackup]", e,
					this.user.getLongLoginName(), "", SystemLog.Type.BackupError);
		}
		// Unlike the upload start, this calls user.getEffectivePolicy() directly, so it expects a
		// non-null user.
		FileService.checkQuotaExceeded(user.getEffectivePolicy(), user, jobRunOn, jobName);
	}
	
	@Override
	public void renameObject(String jobName, String id, String name, String originalObjectName, String newObjectName)
	{
	    try
		{
	    	// A rename is recorded as a backup warning that carries both the original and the new
	    	// object names.
	    	FileService.logBackupWarn(this.user, jobName, id, name, "10", originalObjectName, newObjectName, "", null);
		}
		catch(Exception e)
		{
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.logBackupWarn]", e,
					this.user.getLongLoginName(), "", SystemLog.Type.BackupError);
		}
	}
	
	@Override
	public void deleteObject(String jobName, String id, String name, String relativePathOfFile, String failInfo)
	{
	    try
		{
	    	// A delete is recorded as a backup error carrying the file path and the failure text.
	    	FileService.logBackupError(this.user, jobName, id, name, "10", relativePathOfFile, failInfo, "", null);
		}
		catch(Exception e)
		{
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.logBackupError]", e,
					this.user.getLongLoginName(), "", SystemLog.Type.BackupError);
		}		
	}
	
	@Override
	public void copyObject(String job, String logId, String restoreId, String path, String failInfo)
	{
	    // The restore error is recorded only when CbsConfig.getCbsDb() returns null; otherwise
	    // nothing is logged.
	    if(CbsConfig.getCbsDb() != null) return;
	    try
	    {
	    	FileService.logRestoreError(this.user, job, logId, restoreId, "10", path, failInfo, "", null);
	    }
	    catch(Exception e)
		{
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.logRestoreError]", e,
					this.user.getLongLoginName(), "", SystemLog.Type.RestoreError);
		}
	}
	
	/**
	 * Logs the start of a restore, or of another job given by optionCode.
	 */
	@Override
	public void createFolderWithMeta(String optionCode, String jobName, String id, String name, String tag, String relativePathOfFile, Map<String, Object> parameters, boolean add, AbstractTask task)
	{
		// This is the local address text, or an empty string when the host name cannot be
		// resolved.
		String machineName = getLocalHostAddress();
		
		try
		{	if("restore".equals(optionCode))
			{
				FileService.logStartRestore(this.user, jobName, id, name, Long.toString(System.currentTimeMillis()), "10", relativePathOfFile, machineName, 
					true, false, "");
			}
			else {
				FileService.logStartInfo(this.user, jobName, id, name, Long.toString(System.currentTimeMillis()), "10", relativePathOfFile, machineName, 
						true, optionCode);
			}
		}
		catch(Exception e)
		{
			// Failures are logged as a restore error for restore and as a backup error otherwise.
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.logStartInfo]", e,
					this.user.getLongLoginName(), "", "restore".equals(optionCode) ? SystemLog.Type.RestoreError : SystemLog.Type.BackupError);
		}
	}
	
	/**
	 * Logs the end of a restore, or of another job given by optionCode.
	 */
	@Override
	public void uploadSegmentData(String optionCode, String jobName, String id, String name, String tag, String desc, String isoTimeStamp, long segmentCompressedDataSizeByte, long fileSizeByte, int segmentSeqNo, AbstractTask task)
	{		
		String machineName = getLocalHostAddress();
		
		try
		{
			if("restore".equals(optionCode))
			{
            	FileService.logEndRestore(this.user, jobName, id, name, Long.toString(System.currentTimeMillis()), 
            			"10", desc, isoTimeStamp, segmentCompressedDataSizeByte, fileSizeByte, segmentSeqNo, machineName, true, "");
			}
			else {
				FileService.logEndInfo(this.user, jobName, id, name, Long.toString(System.currentTimeMillis()), "10", desc, machineName, 
						true, optionCode, null);
			}
		}
		catch(Exception e)
		{
			// As with the start log, the error type follows the operation.
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.logEndInfo]", e,
					this.user.getLongLoginName(), "", "restore".equals(optionCode) ? SystemLog.Type.RestoreError : SystemLog.Type.BackupError);
		}		
	}
	
	@Override
	public int getProgress(ProgressInfo info) throws CodedCloudException
	{											
		try 
		{
			// Both FileService calls share one try, so a failure in updateProgress also skips
			// updateStatistic.
			FileService.updateProgress(user, info.getBackupSetId(), info.getJobId(), info.getDestinationId(),
					info.getOperation(),
					info.getStatus(),
					info.getStartTime(),
					info.getCurrentFile(),
					info.getTotalFileCount(),
					info.getTotalFileSize(),
					info.getProcessedFileCount(),
					info.getProcessedFileSize(),
					info.getNewFileCount(),
					info.getErrorCount(),
					info.getWarningCount(),
					info.getSkippedCount(),
					info.getTransferredSize(),
					info.getCompressedSize(),
					info.getElapsedTime(),
					info.getRemainingTime(),
					info.getTransferRate(),
					info.getPercentage(),
					info.getCurrentFileSize(),
					info.getCurrentFileProgress(),
					info.getMessage(),
					buildBackupProgress(info),
					buildRestoreProgress(info),
					"10",
					"3.0.0",
					true
			);
			
			FileService.updateStatistic(user, info.getBackupSetId(), info.getJobId(),
					info.getNewDataSize(),
					info.getUpdatedDataSize(),
					info.getDeletedDataSize(),
					info.getRetentionDataSize(),
					info.getCompressedDataSize(),
					info.getUncompressedDataSize(),
					info.getOperation()
			);			
		}
		catch(Exception e)
		{
			// A failed update is logged as RestoreError when the operation is "restore" and as
			// BackupError otherwise.
			SystemLog.Type logType = SystemLog.Type.BackupError;
			if("restore".equals(info.getOperation()))
			{
				logType = SystemLog.Type.RestoreError;
			}
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.updateProgress]", e, this.user.getLongLoginName(),
				"", logType);
		}
		
		// The quota result becomes the return value; a CodedCloudException is logged as
		// BackupError whatever the operation is, then rethrown.
		int value = 0;
		try
		{
			value = FileService.checkQuotaExceeded(user.getEffectivePolicy(), user, info.getBackupSetId(), info.getJobId());
		}
		catch (CodedCloudException e)
		{
			SystemLog.Type logType = SystemLog.Type.BackupError;
			ServerConfig.getSystemLogger().logUserError("[ServerRunRequestManager.updateProgress]", e, this.user.getLongLoginName(), "",
				logType);
			throw e;
		}
		
		return value;
	}
	
	/**
	 * Builds eight StatisticBeans in a fixed order: file, td file, replicator, conflict, reformat,
	 * totals, preScan and postSession. The totals add the file and td-file figures, so 10 files
	 * and 2 td files count as 12, and their third value adds the warnings, errors and skipped
	 * items.
	 */
	private FileService$BackupProgress buildBackupProgress(ProgressInfo info) {
		return new FileService$BackupProgress(
			// file
			new FileService$StatisticBean(info.getFileCount(), info.getFileSize(), info.getFileNewCount(), info.getFileNewSize(), info.getFileUpdatedCount(), info.getFileUpdatedSize()),
			// td file
			new FileService$StatisticBean(info.getTdFileCount(), info.getTdFileSize(), info.getTdFileErrorCount()),
			// replicator
			new FileService$StatisticBean(info.getReplicatorCount(), info.getReplicatorSize(),
											info.getReplicatorNewCount(),
											info.getReplicatorNewSize(), 
											info.getReplicatorUpdatedCount(),
											info.getReplicatorUpdatedSize()),
			// conflict
			new FileService$StatisticBean(info.getConflictCount(), info.getConflictSize(), info.getConflictErrorCount()),
			// reformat
			new FileService$StatisticBean(info.getReformatCount(), info.getReformatSize(), info.getReformatErrorCount()),
			// backup totals
			new FileService$StatisticBean(info.getFileCount() + info.getTdFileCount(), info.getFileSize() + info.getTdFileSize(),
					info.getWarningCount() + info.getErrorCount() + info.getSkippedCount()),
			// preScan
			new FileService$StatisticBean(info.getPreScanCount(), 0L, 0L),
			// postSession
			new FileService$StatisticBean(info.getPostSessionCount(), info.getPostSessionSize(), 0L), 
			// the built BackupProgress ends with the warning and error counts (it keeps no log folder names)
			info.getWarningCount(),
			info.getErrorCount()
		);
	}

	/**
	 * Only the restored file count, restored size and restore error count reach the restore
	 * breakdown.
	 */
	private FileService.RestoreProgress buildRestoreProgress(ProgressInfo info) {
		return new FileService.RestoreProgress(
			info.getRestoreFileCount(),
			info.getRestoreFileSize(),
			info.getRestoreErrorCount()
		);
	}
	
	@Override
	@lombok.SneakyThrows(java.io.UnsupportedEncodingException.class) // ConsolidatedReport.encoding is a fixed charset name
	public InputStream downloadStream(JSONObject rqstJSON)
	{
		// The JSON result, whether success or error, is written into an in-memory buffer in
		// ConsolidatedReport.encoding and returned as a stream over those bytes. A write failure
		// is logged as SystemError, and whatever was buffered is still returned.
		ByteArrayOutputStream baos = null;
		Writer writer = null;
		byte[] respMsg = null;
		
		JSONObject obContent = updateBackupSetFromJson(rqstJSON);
		
		try
		{
			baos = new ByteArrayOutputStream();
			writer = new OutputStreamWriter(baos, ConsolidatedReport.encoding);
		
			if (writer != null)
			{
				try
				{
					obContent.write(writer);
					writer.close();
				}
				catch (Exception e)
				{
					CbsConfig.migrateS3Locations().log("[ServerRunRequestManager.updateBackupSet] Unable to write backup set", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError);
				}
			}
		}
		finally
		{
			try
			{
				// The bytes are captured in finally, so the returned stream is built even when
				// writing failed.
				if (baos != null)
					respMsg = baos.toByteArray();
				if (writer != null)
					writer.close();
			}
			catch (Exception e)
			{
				ServerConfig.getSystemLogger().logUserError("[ServerRunManager.updateBackupSet] Failed to close writer", e, this.user.getName(),
					"",
					SystemLog.Type.BackupError);
			}
		}
		
		return new ByteArrayInputStream(respMsg);    
	}
	
	/**
	 * Missing AuthLoginName, BackupSetID or DestinationID keys default to an empty string. Any
	 * exception becomes a result with Status "Error", the exception class as ExptType and a
	 * Message; success returns the update output with Status "OK".
	 */
	private JSONObject updateBackupSetFromJson(JSONObject jsonObj)
	{
		JSONObject obContent = new JSONObject();
		try
        {
 			String obLoginName = "";
 			try
 			{
 				obLoginName = jsonObj.getString("AuthLoginName");
 			}
 			catch (JSONException e1)
 			{
 			}
 			
 			//get OBS/CBS User object for updating backup selection
 	        User obs_user = ServerConfig.removeUnsafeUserXmlValues().loadUser(obLoginName, true, "");
 	        // When this handler has a user, the loaded user must exist and have the same long
 	        // login name, so one user's handler cannot update another user's sets.
 	        if (this.user != null && (obs_user == null || !this.user.getLongLoginName().equals(obs_user.getLongLoginName())))
 	        {
 	        	throw new DbsException("[Error] User '" + obLoginName + "' not found");
 	        }
 	        // The update is applied to a clone; the clone's backup set is then saved with the
 	        // loaded user passed alongside it.
 	        User clonedOBSUser = obs_user.clone();
 	        
 	        String backupSetID = "";
			try
			{
				backupSetID = jsonObj.getString("BackupSetID");
			}
			catch (Exception e)
			{	
			}
			
			//get OBS/CBS backup set object
			BackupSet recvBackupSet = obs_user.getBackupSet(backupSetID);
			JSONObject updatedContent = null;
	
			if (recvBackupSet != null)
			{
				String strDestinationID = "";
				try
				{
					strDestinationID = jsonObj.getString("DestinationID");
				}
				catch (Exception e)
				{
				}
				
				boolean isDestinationExist = false;
				// A non-empty destination id marks the call as an update to an existing
				// destination.
				if ((strDestinationID != null) && (!"".equals(strDestinationID)))
				{
					isDestinationExist = true;
				}
				
				updatedContent = new JSONObject();
				// Locking on this handler keeps concurrent updates through the same handler from
				// interleaving the apply-and-save steps.
				synchronized (this)
				{
					AbstractDestination dest = null;
					// An empty id leaves dest null; a non-empty id must match a destination
					// already in the backup set, or the call fails with a DbsException.
					if (!"".equals(strDestinationID)) 
					{
						dest = recvBackupSet.getDestinationSettings().getDestination(strDestinationID);
						if (dest == null)
						{
							throw new DbsException("[Error] Existing destination for ID='" + strDestinationID + "' not found");
						}
					}					
					
					UpdateBackupSet.updateBackupSetFromOBC(getUser(), clonedOBSUser, backupSetID, strDestinationID, isDestinationExist, jsonObj, updatedContent, dest, 
						true, "10.3.0.0");					
					LinkedList flList = new LinkedList();
					ServerConfig.removeUnsafeUserXmlValues().saveBackupSet(clonedOBSUser.getBackupSet(backupSetID), obs_user, flList, null, null, true);
				}
			}
			else
			{
				throw new DbsException("[Error] Backup Set for ID='" + backupSetID + "' not found");
			}

			if ((updatedContent != null))
			{
				obContent = updatedContent;
				obContent.put("Status", "OK");
			}
        }
        catch (Exception e)
        {
			obContent.put("Status", "Error");
			obContent.put("ExptType", e.getClass().getName());
			// An exception with no message reports its class name as the Message.
			if (e.getMessage() == null)
			{
				obContent.put("Message", e.getClass().getName());
			}
			else
			{
				obContent.put("Message", e.getMessage());
			}
        }
		return obContent;
	}	
	
	@Override
	public void setFileSize(String jobRunOn, String jobName, String id, String name, boolean exist, long fileSizeBytes) {

		createFileEntry(jobRunOn, jobName, id, name, exist, true, true, null, ".*", fileSizeBytes);
	}

	@Override
	public void updateFileAttributes(String jobRunOn, String jobName, String id, String name, boolean exist,
			long fileSizeBytes, boolean isCompressed, boolean isEncrypted) {
		
		// The compression and encryption flags are not used; only the size is forwarded.
		setFileSize(jobRunOn, jobName, id, name, exist, fileSizeBytes);
	}
	
	@Override
	public void createFileEntry(String jobName, String id, String name, String jobRunOn, boolean exist,
			boolean isInline, boolean isCompressed, String isCompressedSize, String isEncrypted, long isEncryptedSize) {
	}
	
	@Override
	public void createFileEntryFull(String jobName, String id, String name,
			String jobRunOn, boolean exist, boolean isInline, boolean isCompressed,
			String isCompressedSize, String isEncrypted, long isEncryptedSize,
			boolean isEncryptedBucket, boolean isCompressedBucket)
	{
		
		createFileEntry(jobName, id, name, jobRunOn, exist, isInline, isCompressed, isCompressedSize, isEncrypted, isEncryptedSize);
	}
	
	@Override
	public void createFileEntryEncrypted(String jobName, String id, String name,
			String jobRunOn, boolean exist, boolean isInline, boolean isCompressed,
			String isCompressedSize, String isEncrypted, long isEncryptedSize,
			boolean isEncryptedBucket)
	{
		
		createFileEntry(jobName, id, name, jobRunOn, exist, isInline, isCompressed, isCompressedSize, isEncrypted, isEncryptedSize);
	}
	
	@Override
	public void updateModifiedTime(String jobRunOn, String jobName, String id, long fileSizeBytes, boolean isEncrypted) {
		// There is no name here, so null is passed and the entry is treated as existing.
		setFileSize(jobRunOn, jobName, id, null, true, fileSizeBytes);
	}
	
	/**
	 * Uses the local host's address text for the machine fields of the log records, and returns an
	 * empty string when the host cannot be resolved.
	 */
	public static String getLocalHostAddress()
	{
	    try
		{
		    return Inet4Address.getLocalHost().getHostAddress();
		}
	    catch(UnknownHostException e)
		{
	    	return "";
		}
	}

}

/*
 * Serves as the request manager for jobs run on the server itself, turning each backup, restore,
 * warning, error and progress callback into a FileService log call for the user given at
 * construction. Failed log calls are caught and written to the system logger under a backup or
 * restore error type, so they never stop the job. Host-limit and quota checks run outside those
 * try blocks, and their exceptions reach the caller. Backup-set updates arrive as a JSON stream,
 * are applied to a cloned user under a lock, and are answered with a JSON stream carrying a Status
 * field.
 */
package com.ixdaria.obs.core.serverRun;

import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.RequestManager;
import com.ixdaria.afc.cloud.obs.RequestManagerException;
import com.ixdaria.cbs.core.rpt.ReportConstants;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.obs.api.json.user.backupSet.UpdateBackupSet;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc7.FileService;
import com.ixdaria.obs.obc7.FileService$BackupProgress;
import com.ixdaria.obs.obc7.FileService.RestoreProgress;
import com.ixdaria.obs.obc7.FileService$StatisticBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerRunLogListener implements RequestManager
{
    private User user;

    private LogListener logListener;

	public ServerRunLogListener(User user)
    {
		this.user = user;
        logListener = null;
	}

	public User getUser()
    {
		return user;
	}

    public void setLogListener(LogListener logListener)
    {
        this.logListener = logListener;
    }

	@Override
	public void onBackupStart (String backupSetId,
	                           String backupSetName,
	                           String jobType,
	                           String jobId,
	                           boolean isManualJob,
	                           String clientUserName,
	                           String clientType,
	                           String clientProductId,
	                           String clientBackupTime,
	                           String clientPlatform,
	                           String sessionId,
	                           boolean isLocalSession,
	                           String serverSystemId,
	                           boolean isFromSystemBackup,
	                           java.util.concurrent.Callable afterCheckQuotaExceeded_OR_clientExiting_OR_backupCompleted)
	    throws QuotaExceededException, RequestManagerException
	{
		// This runs before the try block, so anything it throws leaves onBackupStart directly and
		// the start entry is never written.
		FileService.checkHostLimit(user);

		try
		{
            // The returned backup set is discarded; the call matters only because an exception
            // from it jumps to the catch and skips logStartBackup.
            if (user != null) user.getBackupSet(backupSetId);
			// The start time is the current epoch milliseconds as a decimal string, the server
			// host comes from the server config, and the client address comes from
			// getLocalHostAddress.
			FileService.logStartBackup(user,
			                           backupSetId, backupSetName, jobType, Long.toString(System.currentTimeMillis()), isManualJob,
			                           "10", "1.0.24", clientType, "",
			                           com.ixdaria.obs.core.ServerContext.getServerConfig().getHost(), "", "", isLocalSession,
                                       getLocalHostAddress(), true, null);
		}
		catch (Exception e)
		{
			// The failure is recorded in the system log and swallowed, so the quota check below
			// still runs.
			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.logStartBackup]", e, user.getLongLoginName(), "",  SystemLog.Type.BackupError);
		}

		// The quota is checked after logging, so the start entry is written first and a
		// QuotaExceededException then propagates to the caller.
		FileService.checkQuotaExceeded(user, backupSetId, backupSetName);
	}


	@Override
	public void onBackupEnd (String backupSetId,
	                         String backupSetName,
	                         String jobType,
	                         String jobId,
	                         boolean isManualJob,
	                         String clientUserName,
	                         String clientType,
	                         long amountSent,
	                         long size,
	                         int backupStatus,
	                         boolean clientExiting,
	                         java.util.concurrent.Callable afterCheckQuotaExceeded_OR_clientExiting_OR_backupCompleted)
	    throws QuotaExceededException
	{
		try
		{
			FileService.logEndBackup(user, backupSetId, backupSetName,
			                         jobType, jobId, isManualJob, "10",
			                         clientUserName, clientType,
			                         amountSent, size, backupStatus, getLocalHostAddress(), true, null);
		}
		catch (Exception e)
		{
			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.logEndBackup]", e, user.getLongLoginName(), "",  SystemLog.Type.BackupError);
		}

		// As in onBackupStart, the end entry is written first and a quota excess is reported
		// afterwards by exception.
		FileService.checkQuotaExceeded(user, backupSetId, backupSetName);
	}


	@Override
	public void onBackupWarn (String backupSetId,
	                          String backupSetName,
	                          String jobType,
	                          String message,
	                          String logType)
	{
		try
		{
			// Warnings, like the errors below, are only logged; a failure to log goes to the
			// system log and nothing is rethrown.
			FileService.logBackupWarn(user, backupSetId, backupSetName, jobType, "10", message, logType, "", null);
		}
		catch (Exception e)
		{
			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.logBackupWarn]", e, user.getLongLoginName(), "",  SystemLog.Type.BackupError);
		}
	}


	@Override
	public void onBackupError (String backupSetId,
	                           String backupSetName,
	                           String jobType,
	                           String message,
	                           String logType)
	{
		try
		{
			FileService.logBackupError(user, backupSetId, backupSetName, jobType, "10", message, logType, "", null);
		}
		catch (Exception e)
		{
			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.logBackupError]", e, user.getLongLoginName(), "",  SystemLog.Type.BackupError);
		}
	}


	@Override
	public void onRestoreError (String backupSetId,
	                            String backupSetName,
	                            String jobType,
	                            String message,
	                            String logType)
	{
		// When DestinationManager has a restore handler registered, this listener writes nothing
		// for restore errors.
		if (DestinationManager.getRestoreHandler() != null) return;

		try
		{
			FileService.logRestoreError(user, backupSetId, backupSetName, jobType, "10", message, logType, "", null);
		}
		catch (Exception e)
		{
			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.logRestoreError]", e, user.getLongLoginName(), "",  SystemLog.Type.RestoreError);
		}
	}


	@Override
	public void onJobStart (String logEvent,
	                        String jobType,
	                        String backupSetId,
	                        String backupSetName,
	                        String clientProductId,
	                        String jobId,
	                        Map<String, Object> jobLog,
	                        boolean skipServerCheck,
	                        Callable afterAllTasksCompleted)
	{
		// The address is resolved before the try; getLocalHostAddress turns an unresolvable host
		// into an empty string instead of throwing.
		String clientIpAddress = getLocalHostAddress();

		try
		{
			// Only the exact lowercase string "restore" selects the restore log. Any other value,
			// null included, is logged as generic job info and passed on as the event name.
			if ("restore".equals(logEvent))
			{
				FileService.logStartRestore(user, jobType, backupSetId, backupSetName,
				                    		Long.toString(System.currentTimeMillis()),
				                    		"10", jobId, clientIpAddress, true, false, "");
			}
			else
			{
				FileService.logStartInfo(user, jobType, backupSetId, backupSetName,
				                         Long.toString(System.currentTimeMillis()),
				                         "10", jobId, clientIpAddress, true, logEvent);
			}
		}
		catch (Exception e)
		{
			// Failures are written to the system log, as RestoreError for restore and BackupError
			// otherwise.
			SystemLog.Type type = "restore".equals(logEvent) ? SystemLog.Type.RestoreError : SystemLog.Type.BackupError;
			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.logStartInfo]", e, user.getLongLoginName(), "",  type);
		}
	}


	@Override
	public void onJobEnd (String logEvent, String jobType, String backupSetId, String backupSetName, String clientProductId,
	                      String jobId, String clientUserName, long amountSent, long size, int backupStatus,
	                      Callable afterAllTasksCompleted)
	{
		String clientIpAddress = getLocalHostAddress();

		try
		{
			if ("restore".equals(logEvent))
			{
				FileService.logEndRestore(user, jobType, backupSetId, backupSetName,
				                    	  Long.toString(System.currentTimeMillis()),
				                    	  "10", jobId, clientUserName,
				                    	  amountSent, size, backupStatus, clientIpAddress, true, "");
			}
			else
			{
				// Unlike the restore branch, the generic end entry does not receive
				// clientUserName, amountSent, size or backupStatus.
				FileService.logEndInfo(user, jobType, backupSetId, backupSetName, Long.toString(System.currentTimeMillis()),
				                       "10", jobId, clientIpAddress, true, logEvent, null);
			}
		}
		catch (Exception e)
		{
			// As in onJobStart, failures are written to the system log.
			SystemLog.Type type = "restore".equals(logEvent) ? SystemLog.Type.RestoreError : SystemLog.Type.BackupError;
			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.logEndInfo]", e, user.getLongLoginName(), "",  type);
		}
	}


	/**
	 * Works in two stages. First, progress and statistics are pushed, with any failure logged and
	 * swallowed. Then the quota check supplies the return value, and only a quota excess escapes
	 * as an exception.
	 */
	@Override
	public int updateProgress (ProgressInfo progressBean)
	    throws QuotaExceededException
	{
		try
		{
			// Both the backup and restore progress objects are built from the same bean on every
			// call, whatever the job type.
			FileService.updateProgress(user,
			                           progressBean.getBackupSetId(),
			                           progressBean.getBackupSetName(),
			                           progressBean.getJobId(),
			                           progressBean.getJobType(),
			                           progressBean.getProgressStatus(),
			                           progressBean.getCurrentFile(),
			                           progressBean.getStartTime(),
			                           progressBean.getEndTime(),
			                           progressBean.getElapsedTime(),
			                           progressBean.getTotalFileCount(),
			                           progressBean.getTotalFileSize(),
			                           progressBean.getProcessedFileCount(),
			                           progressBean.getNewFileSize(),
			                           progressBean.getUpdatedFileSize(),
			                           progressBean.getDeletedFileSize(),
			                           progressBean.getProcessedFileSize(),
			                           progressBean.getTransferredSize(),
			                           progressBean.getTransferRate(),
			                           progressBean.getCompressedSize(),
			                           progressBean.getUploadedSize(),
			                           progressBean.getDestinationId(),
			                           progressBean.getDestinationName(),
			                           progressBean.getMessage(),
			                           progressBean.getPercentage(),
			                           toBackupProgress(progressBean),
			                           toRestoreProgress(progressBean),
			                           "10", "1.0.24", true);

			// This shares the try with the progress update, so statistics are skipped whenever the
			// progress write throws.
			FileService.updateStatistic (user,
			                             progressBean.getBackupSetId(),
			                             progressBean.getBackupSetName(),
			                             progressBean.getTotalUploadSize(),
			                             progressBean.getTotalUploadFileCount(),
			                             progressBean.getNewFileCount(),
			                             progressBean.getUpdatedFileCount(),
			                             progressBean.getCompressedUploadSize(),
			                             progressBean.getDeletedFileCount(),
			                             progressBean.getJobType());
		}
		catch (Exception e)
		{
			SystemLog.Type type = SystemLog.Type.BackupError;

			// A job type of "restore" files the failure as RestoreError; every other type, null
			// included, stays BackupError.
			if ("restore".equals(progressBean.getJobType())) type = SystemLog.Type.RestoreError;

			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.updateProgress]", e, user.getLongLoginName(), "",  type);
		}

		try
		{
			// This runs even when the progress write above failed, so the quota is checked on
			// every call.
			return FileService.checkQuotaExceeded(user, progressBean.getBackupSetId(), progressBean.getBackupSetName());
		}
		catch (QuotaExceededException e)
		{
			// Unlike the catch above, this one ignores the job type and always logs BackupError.
			SystemLog.Type type = SystemLog.Type.BackupError;

			com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunRequestManager.updateProgress]", e, user.getLongLoginName(), "",  type);
			// The exception is rethrown after logging so the job's caller sees the quota excess.
			throw e;
        }
    }


	/**
	 * Packs the flat progress bean into eight StatisticBean groups, followed by the phase and its
	 * progress. Most groups copy their counters directly. The sixth group adds backup and
	 * differential figures: for example, 10 backup files of 400 bytes plus 5 differential files of
	 * 100 bytes give 15 files and 500 bytes, and its third value is the sum of updated, new and
	 * deleted sizes. The pending group carries only a count, and the freed-up group has zero as
	 * its third value.
	 */
	private FileService$BackupProgress toBackupProgress(ProgressInfo progress_)
	{
		return new FileService$BackupProgress (new FileService$StatisticBean(progress_.getBackupFileCount(), progress_.getBackupFileSize(), progress_.getBackupProcessedCount(), progress_.getBackupProcessedSize(),
		                                             progress_.getBackupFailedCount(), progress_.getBackupFailedSize()),
		                           new FileService$StatisticBean(progress_.getDifferentialFileCount(), progress_.getDifferentialFileSize(), progress_.getDifferentialDeltaSize()),
		                           new FileService$StatisticBean(progress_.getImprovementFileCount(), progress_.getImprovementFileSize(), progress_.getImprovementProcessedCount(), progress_.getImprovementProcessedSize(),
		                                             progress_.getImprovementFailedCount(), progress_.getImprovementFailedSize()),
		                           new FileService$StatisticBean(progress_.getAuthFileCount(), progress_.getAuthFileSize(), progress_.getAuthDeltaSize()),
		                           new FileService$StatisticBean(progress_.getReplicationFileCount(), progress_.getReplicationFileSize(), progress_.getReplicationDeltaSize()),
                                   new FileService$StatisticBean(progress_.getBackupFileCount() + progress_.getDifferentialFileCount(), progress_.getBackupFileSize() + progress_.getDifferentialFileSize(), progress_.getUpdatedFileSize() + progress_.getNewFileSize() + progress_.getDeletedFileSize()),
                                   new FileService$StatisticBean(progress_.getPendingFileCount(), 0L, 0L),
                                   new FileService$StatisticBean(progress_.getFreedUpFileCount(), progress_.getFreedUpFileSize(), 0L),
                                   progress_.getPhase(), progress_.getPhaseProgress());
	}


	/**
	 * Carries only the restored count, the restored size and the failed count.
	 */
	private RestoreProgress toRestoreProgress(ProgressInfo progress_)
	{
		return new RestoreProgress (progress_.getRestoredFileCount(), progress_.getRestoredFileSize(), progress_.getRestoreFailedCount());
	}
	 
 
	/**
	 * Reads the whole InputStream into a JSONObject and closes the stream.
	 * @param input_  Input stream to be read.
	 * @return The JSON object
	 */
	private JSONObject parseJson(InputStream input_) throws IOException {
		// Lines are joined without separators and decoded as UTF-8. The
		// stream is closed even when reading or parsing fails.
		try {
			String line = "";
			// Read content from the stream
			BufferedReader reader = new BufferedReader(new InputStreamReader(input_, ReportConstants.UTF8));
			StringBuilder builder = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			// An empty stream gives an empty string here, which the JSONObject constructor rejects
			// with a JSONException; handleUpdateBackupSet turns that into an Error reply.
			return new JSONObject(builder.toString());
		} finally {
			input_.close();
		}
	}


	@Override
	public InputStream updateBackupSet(InputStream inStream)
	{
		OutputStream outStream = null;
		Writer outWriter = null;
		// Request-handling errors do not throw out of here; they come back inside the JSON as
		// Status Error.
		JSONObject jsonData = handleUpdateBackupSet(inStream);
		byte[] content = null;
		try
		{				
			outStream = new ByteArrayOutputStream();
			// Encodes as UTF-8 into an in-memory buffer whose bytes become the response.
			outWriter = new OutputStreamWriter(outStream, ReportConstants.UTF8);

			// write out json
			if (outWriter != null)
			{
				try
				{
					jsonData.write(outWriter);
					// Closing flushes the writer's buffered characters into the byte buffer. This
					// must happen before toByteArray in the finally block, or the copied bytes
					// would miss that buffered text.
					outWriter.close();
				}
				catch (Exception e)
				{
					// A failed write is logged, and the method still returns whatever bytes
					// reached the buffer.
					DestinationManager.getSystemLogger().logError("[ServerRunRequestManager.updateBackupSet] Unable to write backup set", e, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.SystemError);
				}
			}
		}
		finally
		{
			try
			{
				if (outStream != null)
				{
					// The bytes are taken before the writer is closed here, so if the write threw,
					// characters still buffered in the writer are not part of the response.
					content = ((ByteArrayOutputStream)outStream).toByteArray();
				}
				if (outWriter != null)
				{
					outWriter.close();
				}
			}
			catch (Exception e)
			{
				com.ixdaria.obs.core.ServerContext.getSystemLogger().logError("[ServerRunManager.updateBackupSet] Failed to close writer", e, user.getName(), "", SystemLog.Type.BackupError);
			}
		}
		
		return new ByteArrayInputStream(content);
	}


	/**
	 * Updates the backup set described by the JSON request.
	 * @param input_  Input stream to be read.
	 * @return The JSON object
	 */
	private JSONObject handleUpdateBackupSet(InputStream input_)
	{
		// This is the default reply. On failure it receives Status, ExptType and Message, so an
		// error before any update yields just those three keys.
		JSONObject data = new JSONObject();
		try
		{
			JSONObject jsonData = parseJson(input_);
			User user_ = getUser();
			// Edits are applied to this clone, and the clone's backup set is later handed to the
			// user manager together with the original user.
			User tempUser = user_.clone();
            String backupSetId = "";
            String destId = "";
            boolean isSet = false;
            try
            {
            	// A missing BackupSetID makes getString throw; the exception is ignored and the
            	// empty ID is looked up as is.
            	backupSetId = jsonData.getString("BackupSetID");
            }
            catch (Exception ignored) 
            {
            }
            
            BackupSet existingBackupSet = user_.getBackupSet(backupSetId);
            // An unknown set aborts with a DbsException, which the outer catch turns into an Error
            // reply whose message names the ID.
            if (existingBackupSet == null)
            {
                throw new DbsException("[Error] Backup Set for ID='" + backupSetId + "' not found");
            }
            
            try
            {
        	    // DestinationID is optional in the same way: when absent it stays empty and isSet
        	    // stays false.
        	    destId = jsonData.getString("DestinationID");
            }
            catch (Exception ignored) 
            {
            }
            
            if (destId != null && !"".equals(destId))
            {
                isSet = true;
            }
            
            JSONObject backupSetInfo = new JSONObject();

            // Locks on this listener so that two update requests through it cannot interleave the
            // destination lookup, the update and the save.
            synchronized (this)
            {
                AbstractDestination existingDestination = null;
                
                // A destination is validated only when an ID was given; otherwise null is passed
                // on as the existing destination.
                if (!"".equals(destId))
                {
                    existingDestination = existingBackupSet.getDestinationSettings().getDestination(destId);
                    if (existingDestination == null)
                    {
                        throw new DbsException("[Error] Existing destination for ID='" + destId + "' not found");
                    }
                }

                // Update backup set
                UpdateBackupSet.updateBackupSetFromOBC(
                                        getUser(), tempUser,
                                        backupSetId, destId, isSet,
                                        jsonData, backupSetInfo, existingDestination,
                                        true, "10.1.0.24");


                LinkedList changeList = new LinkedList();
                // The saved backup set is the clone's copy, which now holds the changes from
                // updateBackupSetFromOBC.
                ServerContext.getUserManager().updateBackupSet(tempUser.getBackupSet(backupSetId),
                                    user_, changeList, null, null, true);
            }
            // backupSetInfo is created above and filled by updateBackupSetFromOBC, so the reply is
            // that object with Status OK added.
            if (backupSetInfo != null)
            {
                data = backupSetInfo;
                data.put("Status", "OK");
            }
		}
		catch (Exception ee)
		{
			data.put("Status", "Error");
			data.put("ExptType", ee.getClass().getName());
			// An exception without a message falls back to its class name; for example, a bare
			// NullPointerException yields Message java.lang.NullPointerException.
			if (ee.getMessage() == null) {
				data.put("Message", ee.getClass().getName());
			} else {
				data.put("Message", ee.getMessage());
			}
		}
		
		return data;
	}


	@Override
	public void notifyBackup(String backupSetId, String backupSetName, String jobId, long backupStartTime, boolean jobRestart) {
		// Forwards jobId in the senderLoginName slot, with no folder and isLocalServer set to
		// true. backupStartTime passes through and jobRestart is dropped.
		notifyBackupWithDest(backupSetId, backupSetName, jobId, null, true, backupStartTime);
	}

	@Override
	public void notifyBackupWithDest (String backupSetId, String backupSetName, String senderLoginName, String folder, boolean isLocalServer, long backupStartTime) {
		// Fills the extra options with defaults: aux destination and backup selection set to true,
		// no general option, and the match-all prefix .*.
		notifyBackupWithOptions(backupSetId, backupSetName, senderLoginName, folder, isLocalServer, true, true, null, ".*", backupStartTime);
	}

	@Override
	public void notifyBackupWithFlags (String backupSetId, String backupSetName, String senderLoginName, String folder, boolean isLocalServer, long backupStartTime, boolean hasBackupSources, boolean hasEnabledBackupSet) {
		// hasBackupSources and hasEnabledBackupSet are dropped.
		notifyBackupWithDest(backupSetId, backupSetName, senderLoginName, folder, isLocalServer, backupStartTime);
	}

	/**
	 * The body is empty, so each notify variant in this class ends here with no effect.
	 */
	@Override
	public void notifyBackupWithOptions (String backupSetId, String backupSetName, String senderLoginName, String folderId, boolean isLocalServer, boolean isAuxDest, boolean isBackupSelection, String generalOption, String prefix, long backupStartTime) {}

	@Override
	public void notifyBackupFull(String backupSetId, String backupSetName, String senderLoginName, String folder, boolean isLocalServer, boolean isAuxDest, boolean isBackupSelection, String generalOption, String prefix, long backupStartTime, boolean alertOnly) {
		// alertOnly is dropped.
		notifyBackupWithOptions(backupSetId, backupSetName, senderLoginName, folder, isLocalServer, isAuxDest, isBackupSelection, generalOption, prefix, backupStartTime);
	}

	@Override
	public void notifyBackupFullWithFlags(String backupSetId, String backupSetName, String senderLoginName, String folder, boolean isLocalServer, boolean isAuxDest, boolean isBackupSelection, String generalOption, String prefix, long backupStartTime, boolean alertOnly, boolean hasEnabledBackupSet) {
		// alertOnly and hasEnabledBackupSet are dropped.
		notifyBackupWithOptions(backupSetId, backupSetName, senderLoginName, folder, isLocalServer, isAuxDest, isBackupSelection, generalOption, prefix, backupStartTime);
	}


	public static String getLocalHostAddress()
	{
		try
		{
			// Returns the textual address of the local host; an unresolvable host name gives an
			// empty string, so the log calls still go out.
			return Inet4Address.getLocalHost().getHostAddress();
		}
		catch (UnknownHostException e)
		{
			return "";
		}
	}
}

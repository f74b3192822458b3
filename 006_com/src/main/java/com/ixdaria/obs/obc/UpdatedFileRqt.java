/*
 * Handles a client's update-file request: doPost reads the request body through a buffered,
 * bandwidth-throttled stream into a Param, checks the sequence number, runs doUpdatedFiles,
 * replies and then increments the sequence. Read failures, a shutdown interrupt and corrupt
 * headers become retry replies, and each quota, lock, suspension, server-stop and checksum
 * exception raised later maps to its own reply. doUpdatedFiles loads the user, ensures the backup
 * set exists and opens a job-tracker entry. It then writes each file block to storage, adding its
 * length to a running usage total for the quota checks, and records the file and its statistics.
 * Other per-block failures are logged and added to the Result so the loop goes on, while quota,
 * lock, suspension, BdbStateException and, for major version 6 or later, checksum failures abort
 * the whole request.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BfsChecksumException;
import com.ixdaria.afc.bfs.BfsInvalidDataException;
import com.ixdaria.afc.bfs.BfsStorageException;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

/**
 * Update file request handler. The server may respond to the Backup Execution Cycle with any one of the following:
 * <table border=1>
 * <tr>
 * <td>update file list successfully processed</td>
 * <td>Result</td>
 * </tr>
 * <tr>
 * <td>The block is already processed</td>
 * <td>Block Processed</td>
 * </tr>
 * <tr>
 * <td>The user is out of quota on the server</td>
 * <td>Quota Exceeded</td>
 * </tr>
 * <tr>
 * <td>The request is malformed or failed for unrecoverable reasons</td>
 * <td>Error Message</td>
 * </tr>
 * <tr>
 * <td>The block is being processed</td>
 * <td>retry</td>
 * </tr>
 * </table>
 * 
 * @see ObcRequest
 */
public abstract class UpdatedFileRqt extends ObcRequest
{
	/**
	 * Process requests from the OBC.
	 * <p>
	 * Updates the Backup Set to reflect new information as passed in on the Param of the request. Returns if an update is made, otherwise an error message is returned.
	 */
	public void doPost(final HttpServletRequest request, final HttpServletResponse response) 
	{
		// param stays null until the body is parsed, so the final generic catch guards against
		// null before reading the login name.
		Param param = null;
		final Result result = new Result();

		// Starts empty so the catch handlers can still build the suffixed login name when the
		// failure happens before the admin URL is resolved.
		String adminLoginUrl = "";

		try 
		{
			response.setContentType("text/html");

			// The stop check only runs when a subclass overrides canInterruptBackup to return
			// true; with the base implementation it is skipped entirely.
			if (this.canInterruptBackup() && ServerContext.getLicenseManager().isServerStopped())
			{
				throw new ServerStoppedExpt();
			}

			// Register the current thread while the request body is read
			final Thread thread = Thread.currentThread();
			
			if (DebugFlags2.coreLbDebug)
			{
				ServerContext.getSystemLog().log("[Debug:UserLock] UpdateFileRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
			}

			try
			{
				InputStream boin = null;

				// The thread is registered only while the block is read; the finally below
				// unregisters it on every path, including the early retry returns.
				ServerContext.registerThread(thread);

				try {
					// Buffer the request input stream, then apply bandwidth throttling.

					boin = new BufferedInputStream(request.getInputStream());
					
					final Throttle throttle = this.getThrottledBandwidth(request);
					
					// Wrapping the buffered stream means RequestBlock.get reads the whole body at
					// the throttled rate.
					boin = new ThrottledInputStream(boin, throttle);

					final RequestBlock rb = new RequestBlock();
					param = rb.get(boin);
				} catch (IOException e) {
					// Report read failures as a socket exception so the client retries.

					throw new SocketException(e.getMessage());
				} finally {
					// An IOException thrown by close itself is not caught by the catch above,
					// since that catch covers only the try body; it reaches the outer generic
					// catch and produces an error reply instead of a retry.
					if (boin != null) boin.close();
				}

				// isInterrupted leaves the flag set; if the thread was interrupted while reading,
				// the parsed block is discarded with a retry reply instead of being processed.
				if (thread.isInterrupted())
				{
					throw new InterruptedException();
				}
			}
			catch (SocketException e)
			{
				// Covers real socket errors and IOExceptions converted above. Returning here skips
				// checkSeq and incrementSeq, so the client can resend the same block with the same
				// sequence.
				final String msg = "[UpdatedFileRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
				ServerContext.getSystemLog().log(msg, "", "", Type.V6ServiceInfo);

				if (DebugFlags2.lbAppend && ServerContext.isAdminLogEnabled()) ServerContext.logDebug(msg);

				this.writeRetry(response);

				return;
			}
			catch (InterruptedException e)
			{
				final String msg = "[UpdatedFileRqt] Block discarded because OBS is being shutdown";
				ServerContext.getSystemLog().log(msg, "", "", Type.V6ServiceInfo);

				if (DebugFlags2.lbAppend && ServerContext.isAdminLogEnabled()) ServerContext.logDebug(msg);

				this.writeRetry(response);
				return;
			}
			catch (HeaderParseException e)
			{
				// A header that cannot be parsed is treated as a transient corruption, so the
				// client is told to retry rather than being sent an error.
				final String msg = "[UpdatedFileRqt] File block corrupted. Backup client will retry shortly.";
				ServerContext.getSystemLog().logError(msg, e, "", "", Type.V6ServiceError);

				if (DebugFlags2.lbAppend && ServerContext.isAdminLogEnabled()) ServerContext.logDebug(msg);

				this.writeRetry(response);
				return;
			}
			finally
			{
				ServerContext.unregisterThread(thread);
			}

			if (DebugFlags2.lbAppend && ServerContext.isAdminLogEnabled())
			{
				ServerContext.logDebug("[UpdateFileRqt] Processing user = '" + param.getLoginName() + "', backup set ='" + param.getBackupSet() + "', file path ='" + param.getFullPath() + "', Seq ='" + param.getSEQ() + "'");
			}

			// The owner domain selects the admin login URL, which qualifies the login name in
			// every later log entry.
			final String owner_domain = this.getSubAdminHostname(request, param);
            adminLoginUrl = ServerContext.getUserAccessManager().getAdminLoginUrl(owner_domain, param.getLoginName());

			// The sequence is checked before any storage write, and incrementSeq runs only after
			// replyResult returns. Any exception from checkSeq, doUpdatedFiles or the reply
			// therefore leaves the server-side sequence untouched.
			this.checkSeq(param);

			this.doUpdatedFiles(param, result, request);

			this.replyResult(response, result); // Success

			// Increment the server-side _seq number for this request.

			this.incrementSeq(param);
		} // Handle the expected error cases here
		catch (BlockBeingProcessed e)
		{
			// Only logged when lbDebug is set. doUpdatedFiles decrements the sequence before
			// throwing this, so the retried block is accepted again.
			if (DebugFlags2.lbDebug)
			{
				final String msg = "[UpdatedFileRqt] The backup set block is being processed";
				
				if (DebugFlags2.lbAppend && ServerContext.isAdminLogEnabled())
					ServerContext.logDebug(msg);
				else
					ServerContext.getSystemLog().log(msg, "", "", Type.V6ServiceInfo);
			}

			this.writeRetry(response);
		}
		catch (BlockProcessed e)
		{
			// A block that was already handled is acknowledged with a plain OK, so the client
			// moves on without it being written twice.
			this.replyOK(response);
		}
		catch (OutOfQuota e)
		{
			this.writeQuotaExceeded(response);
		}
		catch (OutOfGroupQuota e)
		{
			this.writeGroupQuotaExceeded(response);
		}
        catch (OutOfGroupTotalQuota e)
        {
            this.writeGroupTotalQuotaExceeded(response);
        }
		catch (ServerStoppedExpt e)
		{
			this.writeServerStopped(response);
		}
		catch (BfsChecksumException e)
		{
			// From doUpdatedFiles this arrives only for clients whose major version is 6 or later;
			// older clients get the checksum message inside the Result instead.
			this.replyCheckusmIncorrect(response);
		}
		
		catch (UserLockedException e)
		{
			String sloginNameWithOwnerSuffix = ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), adminLoginUrl);
			ServerContext.getSystemLog().log("[UpdatedFileRqt]" + e.getMessage(), sloginNameWithOwnerSuffix, "", Type.V6ServiceInfo);
			this.writeUserLocked(response);

			// Unlike the other failures, a lock or suspension clears the stored sequence after
			// replying.
			this.removeSeq(param);
		}
		catch (SuspendedUserException e)
		{
			String sloginNameWithOwnerSuffix = ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), adminLoginUrl);
			ServerContext.getSystemLog().log("[UpdatedFileRqt]" + e.getMessage(), sloginNameWithOwnerSuffix, "", Type.V6ServiceInfo);
			this.writeUserSuspended(response);

			this.removeSeq(param);
		}
		// all other errors are caught here
		catch (Exception e)
		{
			// param may still be null here if parsing failed with an exception not handled by the
			// inner catches.
			String sloginNameWithOwnerSuffix = ServerContext.getUserAccessManager().appendOwnerSuffix(param != null ? param.getLoginName() : "", adminLoginUrl);
			ServerContext.getSystemLog().logError("[UpdatedFileRqt]", e, sloginNameWithOwnerSuffix, "", Type.V6ServiceError);

			this.replyError(response, e);
		}
	}

	/**
	 * Perform the update of the Backup Set with the list of files.
	 * 
	 * @param param
	 *           representing the request data
	 * @param result
	 *           represent the result code
	 * @param request
	 *           the HTTP request
	 */
	@SneakyThrows
	public void doUpdatedFiles(final Param param, final Result result, final HttpServletRequest request)
	{
		final DbsManager dm = ServerContext.getDbsManager();
		
		// Prepare the User information which will be used throughout
		// the entire method.
		final String loginName = param.getLoginName();
		final String password  = param.getPassword();
        
        final String owner_domain = this.getSubAdminHostname(request, param);
        final String adminLoginUrl = ServerContext.getUserAccessManager().getAdminLoginUrl(owner_domain, loginName);
        
        // prepareUser runs before loadUser and before the suffixed name is built.
        dm.prepareUser(loginName, adminLoginUrl);
        
        String sloginNameWithOwnerSuffix = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, adminLoginUrl);

		User user = dm.loadUser(loginName, password, adminLoginUrl);
		// The quota is read once for the whole request, using an empty group collection.
		final long quota = user.getQuota(GroupPolicyManager.emptyCollection);
		
		final TotalStatisticsBean usageStats     = user.getTotalStatistics();
		// The usage baseline is stored plus pending bytes; each written block's length is added,
		// so later blocks are checked against the cumulative total. Example: 900 stored + 50
		// pending, then a 30-byte block gives 980.
		long dataStorage = usageStats.storedBytes + usageStats.pendingBytes;
		
		final String path           = request.getServletPath();
		final String ver            = getMajorVersion( path);
		final String fileVersion    = request.getParameter( "ver");
		// Joins the major version taken from the servlet path with the "ver" parameter, e.g. "6"
		// and "3" give "6.3"; a missing parameter yields "6.null".
		final String fullfileVersion= ver + "." + fileVersion;
		final String ip_address     = Util.getHost( request);
		final boolean replacePolicy = param.isOverwrite();
		final String  backupSet     = param.getBackupSet();
		final String  jobName       = param.getJobName();
        
        // The backup set is ensured before it is fetched below.
        dm.ensureBackupSet(user.getName(), backupSet, jobName, user.getOwner());
        
		final Enumeration e         = param.getFileBlocks();
		
		final BfsManager bm = ServerContext.getBfsManager();

		// Transaction id of this backup job
		final String transID = Long.toString(System.currentTimeMillis());
		ServerContext.getBackupJobTracker().begin(user, backupSet, transID, jobName);
		
		// Fetched once before the loop. If it is null, destinationId stays empty, and each block
		// with a non-negative length is written and recorded before the IOException below. That
		// exception is caught by the generic handler, so the loop continues.
		BackupSet backupSet1 = user.getBackupSet(backupSet);
		String destinationId = ""; 
		if (backupSet1 != null)
		{
			destinationId = getDestinationID(backupSet1);
		}
		while (e.hasMoreElements())
		{
			final FileHeader fh = (FileHeader) e.nextElement();
			
			final long current_files    = fh.getCurrentFileCount();
			final long total_files      = fh.getTotalFileCount();
			final long current_size     = fh.getUploadedFileSize();
			final long total_size       = fh.getTotalFileSize();
			final String fullfilename   = fh.getFileName();
			final String mapiFilename   = getMAPIFilename(user.getBackupSet(backupSet), fullfilename, fh.getMsub());
			try
			{     
				BackupFileCollector collector = new BackupFileCollector();
				String fileType = fh.getType();
				// A negative length skips all quota and recording work; only the usage logger
				// entry is made for that block.
				final long length = bm.writeBackupDataWithoutLink(user.getName(), user.getHomeDir(), backupSet, jobName, fh, collector, false, user.getOwner(), replacePolicy);
				
				if (length >= 0)
				{
					//get the total data storage
					dataStorage += length;
					
					boolean groupQuotaOverFlow = false;
					boolean groupQuotaFeatureEnabled = false;
					boolean isCompressedFile = false;
	                com.ixdaria.afc.cpf.User user2 = ServerContext.getUserManager().getUser(user.getName());
	                if (user2 != null) {
	                    SharedQuotaPolicy policy = user2.getSharedQuotaPolicy();  
	                    if (policy != null && policy.isEnable()) {
	                    	groupQuotaFeatureEnabled = true;
	                        long groupSharedUsage = ServerContext.getQuotaManager().getSharedUsage(user2, policy);
	                        // The shared quota is in gigabytes; casting to long before multiplying
	                        // avoids int overflow. Example: 2 becomes 2 * 1024^3 = 2147483648
	                        // bytes, compared against shared usage plus this user's running total.
	                        if (groupSharedUsage + dataStorage > ((long)policy.getSharedQuota() * 1024 * 1024 * 1024)){
	                            groupQuotaOverFlow = true;
	                        }
	                    }
	                }
			    
	                // Completion of the write collector decides whether checkQuota and checkStatus
	                // enforce their checks. Both receive fresh empty collectors rather than the
	                // write collector, and isCompressedFile is always false here.
	                boolean checkQuota = isCompleted(collector);
					//check quota
					checkQuota(quota, dataStorage,groupQuotaOverFlow, groupQuotaFeatureEnabled, user, fh.getFileName(), fileType, backupSet, jobName, fullfileVersion, new BackupFileCollector(), isCompressedFile, checkQuota, fh);
					checkStatus(user, fh.getFileName(), fileType, backupSet, jobName, new BackupFileCollector(), isCompressedFile, checkQuota, fh);
					dm.recordFile(user.getName(), backupSet, destinationId, jobName, user.getOwner(), mapiFilename, current_files, total_files, current_size, total_size);
					// Statistics are recorded only for blocks with a positive checksum or of type
					// "T".
					if (fh.getChecksum() > 0 || fh.getType().equals("T"))
					{
						dm.recordFileStatistics(user, backupSet, jobName, collector, fullfileVersion, ip_address, destinationId);
					}				
					
					// A modified profile is reloaded so later blocks use fresh user data; if the
					// reload fails, the error is logged and the old user object is kept.
					if (user.profileModified())
	                {
	                    try {
	                    	user = ServerContext.getDbsManager().reloadUser(user.getName(), true, user.getOwner());               	        
	                    } catch (Exception ex)
	                    {
	                        ex.printStackTrace();
	                    	ServerContext.getSystemLog().log("[login]", ex, user.getLongLoginName(), "", Type.V6ServiceError);
	                    }
	                }

					//update the backup set of the user for each file update
					if (backupSet1 == null)
					{
						throw new IOException("Backup Set [" + backupSet + "] not found for user '" + user.getName() + "'");
					}
			
					user.updateBackupSet(backupSet1);
					
					// Errors gathered during the write do not stop the loop; each one is logged
					// and added to the Result returned to the client.
					java.util.ArrayList arr = collector.getErrors();
					for (int i = 0; i < arr.size(); i++)
					{
						Exception eception = (Exception) arr.get(i);
						ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, eception.getMessage(), fullfileVersion, ip_address, destinationId);
						result.addMsg(eception.getMessage());
					}
				}
				// Reached for every block whose processing did not throw, including those with a
				// negative length.
				ServerContext.getUsageLogger().record(user.getLongLoginName(), backupSet, "Backup Operation");
			}
			catch (com.ixdaria.afc.db.bdb.BdbStateException bdbE)
			{
				// Let the client resend this block
				decrementSeq(param);
				throw new BlockBeingProcessed();
			}
			catch (OutOfQuota t)
			{
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, "Quota Exceeded", fullfileVersion, ip_address, destinationId);				
				// Each quota failure is logged per user and rethrown with a fixed message, ending
				// the loop. Blocks already written in this request stay written.
				throw new OutOfQuota("Quota Exceeded");
			}
			catch (OutOfGroupQuota t)
			{
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, "Individual Group Quota Exceeded", fullfileVersion, ip_address, destinationId);
				throw new OutOfGroupQuota("Individual Group Quota Exceeded");
			}
            catch (OutOfGroupTotalQuota t)
            {
                ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, "Group Quota Exceeded", fullfileVersion, ip_address, destinationId);
                throw new OutOfGroupTotalQuota("Group Quota Exceeded");
            }
			catch(SuspendedUserException  e1)
			{
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, e1.getMessage(), fullfileVersion, ip_address, destinationId);
				// Rethrown carrying the user name rather than the original message; doPost then
				// replies with user suspended and removes the sequence.
				throw new SuspendedUserException(user.getName());
			}
			catch(UserLockedException e1)
			{
				ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, e1.getMessage(), fullfileVersion, ip_address, destinationId);
				throw new UserLockedException(user.getName());
			}
			catch ( BfsChecksumException e1)
			{
				// Version 6 clients receive the checksum error directly
				if(isMajorVersionAtLeast6(ver))
				{
					throw e1;
				}
				else
				{
					ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, e1.getMessage(), fullfileVersion, ip_address, destinationId);
					String msg = "[UpdatedFileRqt.doUpdatedFiles] Failed to process update file requests for user=" + user.getName() + " sBackupSet=" + backupSet + " File=" + fh.getFileName();
					ServerContext.getSystemLog().log(msg, e1, sloginNameWithOwnerSuffix, "", Type.V6ServiceError);
					result.addMsg(e1.getMessage());
                }
			}
			catch (Exception e1)
			{
				// Storage and invalid-data errors from version 6+ clients go to the backup message
				// log; all others use the full per-user log. Both then log a service error and add
				// the message to the Result.
				if ((e1 instanceof BfsInvalidDataException || e1 instanceof BfsStorageException) && isMajorVersionAtLeast6(ver))
				{
					ServerContext.getSystemLog().logBackupMessage(user.getHomeDir(), user.getName(), backupSet, jobName, e1.getMessage(), ip_address);
				}
				else
				{
					ServerContext.getSystemLog().log(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, e1.getMessage(), fullfileVersion, ip_address, destinationId);
				}
				
				String msg = "[UpdatedFileRqt.doUpdatedFiles] Failed to process update file requests for user=" + user.getName() + " sBackupSet=" + backupSet + " File=" + fh.getFileName();
				ServerContext.getSystemLog().log(msg, e1, sloginNameWithOwnerSuffix, "", Type.V6ServiceError);
				result.addMsg(e1.getMessage());
			}
		} // end while
	} // end doUpdatedFiles

	private static boolean isMajorVersionAtLeast6(final String ver)
	{
		try
		{
			// A numeric version is compared as an integer, so "10" counts as at least 6.
			return Integer.parseInt(ver.trim()) >= 6;
		}
		catch (NumberFormatException ex)
		{
			// A non-numeric version falls back to string order: "6a" passes, but "10a" fails
			// because '1' sorts before '6'.
			return ver.compareTo("6") >= 0;
		}
	}

	/**
	 * Determines if calling thread can be interrupted when a system shutdown is requested.
	 * 
	 * @return true if thread can be interrupted; false, otherwise
	 */
	protected boolean canInterruptBackup()
	{
		// Returning false here means doPost never rejects requests because the server is stopped
		// unless a subclass overrides this.
		return false;
	}

} //end class UpdatedFileRqt

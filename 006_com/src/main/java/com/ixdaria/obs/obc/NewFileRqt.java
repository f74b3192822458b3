/*
 * Handles an HTTP POST that uploads backup file blocks. doPost reads the body through a buffered,
 * throttled stream and decodes it into a Param of file headers; any failure while reading ends in
 * a retry reply. It then resolves the owner, checks the block sequence with checkSeq, runs
 * doNewFiles and replies, and only then advances the sequence with incrementSeq. doNewFiles writes
 * each header to storage and checks quota and account status file by file; typed exceptions from
 * it return to doPost, where each maps to its own reply, and the decoded file blocks are cleared
 * in the final finally block.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.BackupFileException;
import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.ChecksumIncorrectException;
import com.ixdaria.afc.bfs.SkipOverwriteException;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class NewFileRqt extends ObcRequest
{
	private int retryCount = 0;

	public NewFileRqt()
	{

	}

	public void doPost (HttpServletRequest request, HttpServletResponse response)
	{
		Result result = new Result();

		Param param = null;

		String owner = "";

		try
		{
			try
			{
				response.setContentType("text/html");

				// canInterruptBackup returns false in this class, so uploads are refused during
				// shutdown only where a subclass overrides it.
				if (canInterruptBackup() && ServerContext.getServerStatus().isStopping())
				{
					throw new ServerStoppedExpt();
				}

				Thread t = Thread.currentThread();
				
				if (DebugFlags2.debugUserLock)
				{
					ServerContext.getLogger().logUserMessage("[Debug:UserLock] NewFileRqt. Thread=" + Thread.currentThread().getName(), "", "", Type.V6ServiceInfo);
				}

				try
				{
					InputStream in = null;
					
	                // The thread stays registered only while the body is read; the finally block
	                // at the end of this try unregisters it on every exit, including the retry
	                // returns.
	                ServerContext.registerThread(t);

					try
					{
						in = new BufferedInputStream(request.getInputStream());
						// Wrapping the buffered stream makes every read of the block pass through
						// the throttle chosen for this request.
						Throttle t1 = getThrottledBandwidth( request );
						in = new com.ixdaria.afc.io.ThrottledInputStream( in, t1 );

						RequestBlock requestBlock = new RequestBlock();

						param = requestBlock.get(in);
						
						// A request that decodes to no file headers is refused; the handlers below
						// rethrow this as a SocketException, so the client gets a retry reply
						// rather than an error.
						if (param.getFileBlocks() == null ||
						    param.getFileBlocks().hasMoreElements() == false)
						{
							throw new HeaderParseException("Block Corruption. No File in block.");
						}
					}
					catch (IOException e)
					{
						// Parse failures are all rewritten as SocketException so that the one
						// handler below sends a retry reply.
						SocketException se = new SocketException (e.getMessage());
						throw se;
					}
					catch (NegativeArraySizeException e)
					{
						SocketException se = new SocketException ("Negative value in inputstream");
						throw se;
					}
					catch (Exception e)
					{
						SocketException se = new SocketException ("Error in parsing inputstream: " + e.getMessage());
						throw se;
					}
					finally
					{
						// The stream is closed once decoding ends, because the Param then holds
						// everything later steps need.
						if (in != null)
						{
							in.close();
						}
					}

					// An interrupt raised while the body was read discards the block:
					// InterruptedException leads to a retry reply, and nothing is processed.
					if (t.isInterrupted())
					{
						throw new InterruptedException();
					}
				}
				catch (SocketException se)
				{
					String sMsg = "[NewFileRqt] SocketException. Message='" + se.getMessage() + "'. Sending retry reply to OBM.";
					ServerContext.getLogger().logUserMessage(sMsg, "", "", Type.V6ServiceInfo);
					writeRetry(response);
					return;
				}
				catch (InterruptedException ie)
				{
					ServerContext.getLogger().logUserMessage("[NewFileRqt] Block discarded because OBS is being shutdown", "", "", Type.V6ServiceInfo);
					writeRetry(response);
					return;
				}
				catch (HeaderParseException hpe)
				{
					ServerContext.getLogger().logUserException("[NewFileRqt] File block corrupted. Backup client will retry shortly.", hpe, "", "", Type.V6ServiceError);
					writeRetry(response);
					return;
				}
				finally
				{
	                ServerContext.unregisterThread(t);
				}

				// owner is resolved before any processing so that the locked and suspended
				// handlers below can build the log user name from it.
				String sSubAdminHostname = getSubAdminHostname(request, param);
				owner = ServerContext.getUserAccessManager().getOwner(sSubAdminHostname, param.getLoginName());
				// checkSeq runs before any file is written, and incrementSeq runs only after a
				// reply was sent. An exception in between leaves the sequence unchanged, so a
				// retried block is checked against the same value.
				checkSeq(param);
				doNewFiles(param, result, request);
				replyResult(response, result);
				incrementSeq(param);
			}
			catch (BlockBeingProcessed be)
			{
				// doNewFiles throws BlockBeingProcessed after it has decremented the sequence, so
				// the client is told to retry the same block.
				writeRetry(response);
			}
			catch (BlockProcessed be)
			{
				// An already processed block is answered with OK and nothing is written again.
				replyOK(response);
			}
			catch (OutOfQuota e)
			{
				writeQuotaExceeded(response);
			}
			catch (OutOfGroupQuota e)
			{
				writeGroupQuotaExceeded(response);
			}
			catch (OutOfGroupTotalQuota e)
			{
				writeGroupTotalQuotaExceeded(response);
			}
			catch (SkipOverwriteException e)
			{
				writeSkipOverwrite(response);
			}
			catch (ServerStoppedExpt e)
			{
				writeServerStopped(response);
			}
			catch (ChecksumIncorrectException e)
			{
				replyCheckusmIncorrect(response);
			}
			catch (UserLockedException e)
			{
				// For locked and suspended users the sequence state is removed with removeSeq
				// after the reply, not just left unadvanced.
				ServerContext.getUserAccessManager();
				String sLogUser = com.ixdaria.cbs.UserAccessManager.getLogUser(param.getLoginName(), owner);
				ServerContext.getLogger().logUserMessage("[NewFileRqt]" + e.getMessage(), sLogUser, "", Type.V6ServiceInfo);
				writeUserLocked(response);
				removeSeq(param);
			}
			catch (SuspendedUserException e)
			{
				ServerContext.getUserAccessManager();
				String sLogUser = com.ixdaria.cbs.UserAccessManager.getLogUser(param.getLoginName(), owner);
				ServerContext.getLogger().logUserMessage("[NewFileRqt]" + e.getMessage(), sLogUser, "", Type.V6ServiceInfo);
				writeUserSuspended(response);
				removeSeq(param);
			}
		}
		catch (Throwable e)
		{
			ServerContext.getUserAccessManager();
			// param may still be null here if the failure came before decoding, so an empty login
			// name is used then.
			String sLogUser = com.ixdaria.cbs.UserAccessManager.getLogUser(param != null ? param.getLoginName() : "", owner);
			// Any other failure, including ones from the reply methods, is logged with its stack
			// and answered with replyError.
			ServerContext.getLogger().logUserException("[NewFileRqt]", e, sLogUser, "", Type.V6ServiceError);
			replyError(response, e);

			if (DebugFlags2.debugVerbose)
			{
				ServerContext.getLogger().logUserMessage("Exception: " + e.getMessage(), sLogUser, "", Type.V6ServiceInfo);

				if (param != null)
				{
					ServerContext.getLogger().logUserMessage("username = " + param.getLoginName(), sLogUser, "", Type.V6ServiceInfo);
				}
			}
		}
		finally
		{
			if (param != null)
			{
				// Cleanup runs whether the request succeeded or failed, but only when decoding got
				// far enough to produce a Param.
				param.clearFileBlocks();
			}
		}
	}

	/**
	 * Handles one decoded request: it checks the login, loads the user and quota, starts a backup
	 * job, then handles each FileHeader in order. A per-file failure either ends the loop with a
	 * typed exception for doPost or is added to result as a message while the next files go on.
	 */
	public void doNewFiles (Param param, Result result, HttpServletRequest request)
	{
		try
		{
			DbsManager dbs = ServerContext.getDbsManager();

			String loginName = param.getLoginName();
			String sPassword = param.getPassword();
			String sSubAdminHostname = getSubAdminHostname(request, param);
			
			// A null or empty login name fails before any owner or user lookup.
			if (loginName == null ||
			    "".equals(loginName))
			{
				throw new BackupSetException("[NewFileRqt.doNewFiles] Login name can't be '" + loginName + "'");
			}

			String owner = ServerContext.getUserAccessManager().getOwner(sSubAdminHostname, loginName);
			dbs.checkUser(loginName, owner);

			ServerContext.getUserAccessManager();
			String sLogUser = com.ixdaria.cbs.UserAccessManager.getLogUser(loginName, owner);
			
			User user = dbs.getUser(loginName, sPassword, owner);

			long lQuota = user.getQuota(GroupPolicyManager.emptyCollection);
			TotalStatisticsBean us = user.getTotalStatistics();
			// lUsedSize starts as used plus pending bytes and grows by each written file, so later
			// files in the same request are checked against the earlier ones. For example, 900
			// used, 50 pending and a 100-byte file give 1050 checked against lQuota.
			long lUsedSize = us.usedBytes + us.pendingBytes;

			String path = request.getServletPath();
			String majVer = getMajorVersion(path);
			String minVer = request.getParameter("ver");
			// With major version "6" from the servlet path and ver "2" this is "6.2". Without a
			// ver parameter, getParameter returns null and the text becomes "6.null".
			String sFullVer = majVer + "." + minVer;

			String sRemoteAddr  = Util.getHost(request);
			boolean bOverwrite    = param.isOverwrite();
			String  sBackupSet    = param.getBackupSet();
			String  sJobName      = param.getJobName();

			dbs.prepareBackupJob(user.getName(), sBackupSet, sJobName, user.getOwner());

			Enumeration fileBlocks = param.getFileBlocks();
			BfsManager bfs = ServerContext.getBfsManager();

			String sStartTime = Long.toString(System.currentTimeMillis());
			// The job is started with the current time in milliseconds as text, once per request
			// and before any header is written.
			ServerContext.getBackupJobManager().startJob(user, sBackupSet, sStartTime, sJobName);

			while (fileBlocks.hasMoreElements())
			{
				FileHeader fh = (FileHeader) (fileBlocks.nextElement());

				long lCurrentFileCount = fh.getCurrentFileCount();
				long lTotalFileCount   = fh.getTotalFileCount();
				long lUploadedFileSize = fh.getUploadedFileSize();
				long lTotalFileSize    = fh.getTotalFileSize();

				String mbsFilename = getMAPIFilename(user.getBackupSet(sBackupSet), fh.getFileName(), fh.getMsub());
				
				BackupSet bs8 = user.getBackupSet(sBackupSet);
				// sDestinationID stays empty when the backup set is not found, and the progress
				// and log calls still get that empty value.
				String sDestinationID = "";

				if (bs8 != null)
				{
					sDestinationID = getDestinationID(bs8);
				}

				try
				{
					BackupFileCollector bfc = new BackupFileCollector();
					
					if (DebugFlags2.debugReceivedBlock)
					{
						String s = "Received " + param.getSEQ() + " block of user " + user.getName();
						s += ", file = " + fh.getFileName();
						s += ", seq = " + fh.getSeq();

						if ( DebugFlags2.debugToConsole && ServerContext.isDebugConsoleEnabled() )
						{
							ServerContext.printDebug( s );
						}
						else
						{
							ServerContext.getLogger().logUserMessage( s, param.getLoginName(), "", Type.V6ServiceInfo );
						}
					}

					// A negative size from writeBackupData skips the quota, status, progress and
					// logging steps for that header; only the activity update below still runs.
					long lSize = -1;
					
					lSize = bfs.writeBackupData(	user.getName(),
									user.getHomeDir(),
									sBackupSet,
									sJobName,
									fh,
									bfc,
									false,
									user.getOwner(),
									sRemoteAddr,
									bOverwrite );

					if (lSize >= 0)
					{
						lUsedSize += lSize;
						boolean bExceedShareQuota = false;
						boolean enableSharedQuota = false;
						com.ixdaria.afc.cpf.User cpfUser = ServerContext.getCpfManager().getUser( user.getName() );

						if ( cpfUser != null )
						{
							com.ixdaria.afc.cpf.SharedQuotaPolicy policy = cpfUser.getSharedQuotaPolicy();

							if ( policy != null && policy.isEnable() )
							{
								enableSharedQuota = true;
								long lTotalUsedSharedQuota = ServerContext.getSharedQuotaManager().getUsedSharedQuota( cpfUser, policy );

								// The shared quota is a count of gibibytes times 1024 cubed; for
								// example, 2 gives 2147483648 bytes. Note that lUsedSize is the
								// user's running total here, not just this file.
								if ( ( lTotalUsedSharedQuota + lUsedSize ) > policy.getSharedQuota() * 1024L * 1024L * 1024L )
								{
									bExceedShareQuota = true;
								}
							}
						}

						// A fresh BackupFileCollector goes to checkQuota and checkStatus, so bfc,
						// which holds what writeBackupData collected, is kept for logNewFiles.
						checkQuota(lQuota, lUsedSize, bExceedShareQuota, enableSharedQuota, user, fh.getFileName(), fh.getType(), sBackupSet, sJobName, sFullVer, new BackupFileCollector(), false, true, fh);
						checkStatus(user, fh.getFileName(), fh.getType(), sBackupSet, sJobName, new BackupFileCollector(), false, true, fh);

						dbs.updateProgress(user.getName(), sBackupSet, sDestinationID, sJobName, user.getOwner(), mbsFilename, lCurrentFileCount, lTotalFileCount, lUploadedFileSize, lTotalFileSize);

						// Files are logged as new only when the header has a positive checksum or
						// type "T"; other headers only update progress.
						if (fh.getChecksum() > 0 ||
						    fh.getType().equals("T"))
						{
							dbs.logNewFiles(user, sBackupSet, sJobName, bfc, sFullVer, sRemoteAddr, sDestinationID);

							if (DebugFlags2.debugVerbose)
							{
								ServerContext.getLogger().logUserMessage("In NewFileRqt, logged new file for user " + user.getName() + ", path = " + fh.getFileName(), user.getLongLoginName(), "", Type.V6ServiceInfo);
							}

		                    BackupSet bs = user.getBackupSet( sBackupSet );
		                    
		                    if (bs == null)
		                    {
		                        // A missing backup set raises IOException, which the generic
		                        // handler below turns into a per-file message.
		                        throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
		                    }
		                    
		                    // reset contained files after logging.
		                    bfc.reset();

		                    user.updateBackupSet( bs );
						}
					}
					ServerContext.getActivityManager().updateActivity( user.getLongLoginName(), sBackupSet, "Backup Operation" );
				}
				catch (BdbStateException e)
				{
					// The sequence is decremented before BlockBeingProcessed so that incrementSeq
					// in doPost, which this exception skips, does not have to be undone when the
					// client resends the block.
					decrementSeq(param);
					throw new BlockBeingProcessed();
				}
				catch (OutOfQuota e)
				{
					// Quota and account failures are logged against the job, then rethrown with a
					// fixed message. This ends the loop, so no later header in the request is
					// written.
					ServerContext.getLogger().logObcError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Quota Exceeded", sFullVer, sRemoteAddr, sDestinationID);
					throw new OutOfQuota("Quota Exceeded");
				}
				catch (OutOfGroupQuota e)
				{
					ServerContext.getLogger().logObcError( user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Individual Group Quota Exceeded", sFullVer, sRemoteAddr, sDestinationID );
					throw new OutOfGroupQuota("Individual Group Quota Exceeded");
				}
				catch (OutOfGroupTotalQuota e)
				{
					ServerContext.getLogger().logObcError( user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Group Quota Exceeded", sFullVer, sRemoteAddr, sDestinationID );
					throw new OutOfGroupTotalQuota("Group Quota Exceeded");
				}
				catch (SuspendedUserException e)
				{
					ServerContext.getLogger().logObcError( user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sFullVer, sRemoteAddr, sDestinationID );
					throw new SuspendedUserException(user.getName());
				}
				catch (UserLockedException e)
				{
					ServerContext.getLogger().logObcError( user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sFullVer, sRemoteAddr, sDestinationID );
					throw new UserLockedException(user.getName());
				}
				catch (SkipOverwriteException e)
				{
					// The major version is compared as a number where it is numeric.
					// Clients at "6" or above get the exception as a reply code. Older clients get
					// it as a per-file message while the other files continue.
					if (isMajorVersionAtLeast(majVer, 6))
					{
						throw e;
					}
					else
					{
						ServerContext.getLogger().logObcError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sFullVer, sRemoteAddr, sDestinationID);
						String sMsg = "[NewFileRqt.doNewFiles] Failed to process new file requests for user=" + user.getName() + " sBackupSet=" + sBackupSet + " File=" + fh.getFileName();
						ServerContext.getLogger().logErrorWithStack(sMsg, e, sLogUser, "", Type.V6ServiceError);
						result.addMsg(e.getMessage());
					}
				}
				catch (ChecksumIncorrectException e)
				{
					// The same version rule as for SkipOverwriteException: clients at major
					// version 6 or above get a reply code, older clients get a per-file message.
					if (isMajorVersionAtLeast(majVer, 6))
					{
						throw e;
					}
					else
					{
						ServerContext.getLogger().logObcError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sFullVer, sRemoteAddr, sDestinationID);
						String sMsg = "[NewFileRqt.doNewFiles] Failed to process new file requests for user=" + user.getName() + " sBackupSet=" + sBackupSet + " File=" + fh.getFileName();
						ServerContext.getLogger().logErrorWithStack(sMsg, e, sLogUser, "", Type.V6ServiceError);
						result.addMsg(e.getMessage());
					}
				}
				catch (Exception e)
				{
					// backup file errors from version 6 clients are logged as info only
					if (e instanceof BfsException ||
					    e instanceof BackupFileException)
					{
						if (isMajorVersionAtLeast(majVer, 6))
						{
							ServerContext.getLogger().logObcInfo(user.getHomeDir(), user.getName(), sBackupSet, sJobName, e.getMessage(), sRemoteAddr);
						}
						else
						{
							ServerContext.getLogger().logObcError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sFullVer, sRemoteAddr, sDestinationID);
						}
					}
					else
					{
						// Other failures are always logged as job errors, whatever the client
						// version.
						ServerContext.getLogger().logObcError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sFullVer, sRemoteAddr, sDestinationID);
					}
					
					String sMsg = "[NewFileRqt.doNewFiles] Failed to process new file requests for user=" + user.getName() + " sBackupSet=" + sBackupSet + " File=" + fh.getFileName();
					ServerContext.getLogger().logErrorWithStack(sMsg, e, sLogUser, "", Type.V6ServiceError);
					// The failure is recorded in result and the loop moves on to the next header.
					result.addMsg(e.getMessage());
				}
			}
		}
		catch (Throwable t)
		{
			// Rethrowing unchanged lets checked exceptions such as OutOfQuota reach doPost's typed
			// handlers although doNewFiles declares none.
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Indicates whether a backup request is rejected while the server is stopping.
	 * 
	 * @return boolean
	 */
	protected boolean canInterruptBackup()
	{
		return false;
	}

	// compares a major version numerically, falling back to text comparison if it is not a number
	private static boolean isMajorVersionAtLeast(String majVer, int min)
	{
		try
		{
			// Comparing numerically makes "10" count as at least 6, while text comparison would
			// put "10" below "6". Text that is not a number falls back to string order, so "6a"
			// still passes.
			return Integer.parseInt(majVer) >= min;
		}
		catch (NumberFormatException e)
		{
			return majVer.compareTo(String.valueOf(min)) >= 0;
		}
	}

	// rethrows any exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}

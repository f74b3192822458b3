/*
 * Handles a client POST that carries a batch of file blocks to copy within a backup job. doPost
 * reads the body through a buffered, bandwidth-throttled stream into a Param, checks the request's
 * sequence, runs doCopyFiles, sends the collected Result and only then advances the sequence.
 * doCopyFiles logs the user in, begins the backup job and processes each block in turn, putting
 * per-block messages into the Result that doPost passes in. Read, interrupt and corrupt-block
 * failures get a retry reply, quota and account-state exceptions get their own replies, and any
 * other exception gets an error reply. A subclass may override canInterruptBackup so that a
 * stopping server turns the request away before the body is read.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.CorruptBlockException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.openbfs.FileBlock;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public abstract class CopyFileRqt
    extends ObcRequest
{
    public void doPost(HttpServletRequest req, HttpServletResponse res)
    {
        // Shared with doCopyFiles, which adds one message per failed block or per exception
        // recorded in a block's BackupFileSet; replyResult sends these messages.
        ObcRequest.Result result = new ObcRequest.Result();
        // Stays null until the body parses, which is why the last catch tests it before building a
        // user key.
        Param param = null;
        // Starts empty so the UserLocked and UserSuspended handlers still have a host if the
        // failure comes before it is resolved.
        String sHost = "";

        try
        {
            res.setContentType("text/html");
            
            // With the default canInterruptBackup returning false this check is skipped; when a
            // subclass returns true and the server is stopping, the ServerStoppedExpt handler
            // below sends writeServerStopped.
            if (canInterruptBackup() && ServerConfig.getServerState().isStopping())
                throw new ObcRequest.ServerStoppedExpt();
            
            Thread t = Thread.currentThread();
            if (DebugFlags.lbDebug)
            {
                ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] CopyFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
            }
            try
            {
                InputStream in = null;
                // The thread is registered before the body is read; the interrupt test after the
                // read lets a thread interrupted during that read discard the block.
                ServerConfig.addManagedThread(t);
                try
                {
                    in = new BufferedInputStream(req.getInputStream());

                    // Wrapping the buffered stream in ProgressInputStream with this setting
                    // rate-limits how fast the request body is consumed.
                    ThrottleSetting throttoleBw = getThrottledBandwidth(req);

                    in = new ProgressInputStream(in, throttoleBw);

                    param = new RequestBlock().get(in);
                }
                catch (IOException e)
                {
                    // Any I/O failure while reading becomes a SocketException so it reaches the
                    // same retry branch as a dropped connection.
                    throw new SocketException(e.getMessage());
                }
                finally
                {
                    // Closes the stream whether or not parsing succeeded.
                    if (in != null) in.close();
                }
                // Tested after the stream is closed; a set interrupt flag means the parsed block
                // is thrown away and the client is told to retry.
                if (t.isInterrupted())
                    throw new InterruptedException();
            }
            catch (SocketException e)
            {
                String sMsg = "[CopyFileRqt] SocketException. " +
                    "Message='" + e.getMessage() + "'. " +
                    "Sending retry reply to OBM.";
                ServerConfig.getSystemLogger().logInfo(sMsg, "", "", SystemLog.Type.V6ServiceInfo);

                // A retry reply asks the client to send the block again instead of failing the
                // job.
                writeRetry(res);
                return;
            }
            catch (InterruptedException e)
            {
                ServerConfig.getSystemLogger().logInfo("[CopyFileRqt] Block discarded because OBS is being shutdown", "", "", SystemLog.Type.V6ServiceInfo);

                writeRetry(res);
                return;
            }
            catch (CorruptBlockException e)
            {
                // A corrupt block is logged as an error, yet still answered with retry, so the
                // client resends it.
                ServerConfig.getSystemLogger().logError("[CopyFileRqt] File block corrupted. Backup client will retry shortly.", e, "", "", SystemLog.Type.V6ServiceError);

                writeRetry(res);
                return;
            }
            finally
            {
                ServerConfig.hasManagedThread(t);
            }

            // The host is resolved here, after parsing, so the later catch handlers can build the
            // user key from the login name and this host.
            String sSubAdminHostname = getSubAdminHostname(req, param);
            sHost = ServerConfig.getUserResolver().resolveLoginKey(sSubAdminHostname, param.getLoginName());

            checkSeq(param);
            doCopyFiles(param, result, req);
            replyResult(res, result);
            // Runs only after doCopyFiles and the reply both succeed; any exception skips it, so
            // the sequence is not advanced for a failed or retried request.
            incrementSeq(param);
        }
        catch (BlockBeingProcessed e)
        {
            // Thrown by doCopyFiles when a block hits a ConcurrentAccessException; the client gets
            // a retry reply.
            writeRetry(res);
        }
        catch (BlockProcessed e)
        {
            // Answered with a plain OK, not a retry or error.
            replyOK(res);
        }
        catch (OutOfQuota e)
        {
            writeQuotaExceeded(res);
        }
        catch (OutOfGroupQuota e)
        {
            writeGroupQuotaExceeded(res);
        }
        catch (OutOfGroupTotalQuota e)
        {
            writeGroupTotalQuotaExceeded(res);
        }
        catch (ServerStoppedExpt e)
        {
            writeServerStopped(res);
        }
        catch (UserLockedException e)
        {
            // Builds the same user key that doCopyFiles uses, so the log entry is filed against
            // the user.
            String sUserKey = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), sHost);
            ServerConfig.getSystemLogger().logInfo("[CopyFileRqt]" + e.getMessage(), sUserKey, "", SystemLog.Type.V6ServiceInfo);
            writeUserLocked(res);
        }
        catch (UserSuspendedException e)
        {
            String sUserKey = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), sHost);
            ServerConfig.getSystemLogger().logInfo("[CopyFileRqt]" + e.getMessage(), sUserKey, "", SystemLog.Type.V6ServiceInfo);
            writeUserSuspended(res);
        }
        catch (Exception e)
        {
            // When param is null the failure came before a user was known, so the entry is logged
            // with an empty key.
            String sUserKey = param == null ? "" : UserKeyBuilder.appendAdminSuffix(param.getLoginName(), sHost);
            ServerConfig.getSystemLogger().logError("[CopyFileRqt]", e, sUserKey, "", SystemLog.Type.V6ServiceError);
            replyError(res, e);
        }
    }

    /**
     * Logs the user in, begins the backup job and then handles each FileBlock of the request; a
     * general failure on one block is logged and reported in result while the loop goes on, but
     * concurrent access, quota, lock and suspension failures stop the loop and reach doPost.
     */
    private void doCopyFiles(Param request, ObcRequest.Result result, HttpServletRequest req)
    {
        // The whole body sits in this try so that checked exceptions pass through sneakyThrow with
        // their original types to doPost's catch clauses.
        try
        {
            DbsManager dbsManager = ServerConfig.getDbsManager();
            String sLoginName = request.getLoginName();
            String sPassword = request.getPassword();

            String sSubAdminHostname = getSubAdminHostname(req, request);
            String sHost = ServerConfig.getUserResolver().resolveLoginKey(sSubAdminHostname, sLoginName);
            String sUserKey = UserKeyBuilder.appendAdminSuffix(sLoginName, sHost);

            // The user is verified before the password login.
            dbsManager.verifyUser(sLoginName, sHost);

            User user = dbsManager.loginUser(sLoginName, sPassword, sHost);
            String sMajorVersion = getMajorVersion(req.getServletPath());
            // The client version joins the major version taken from the servlet path with the
            // "ver" parameter: major "7" and ver "1" give "7.1"; a missing parameter yields the
            // text "null" after the dot.
            String sClientVersion = sMajorVersion + "." + req.getParameter("ver");
            String sOBMHost = Util.getHost(req);

            boolean bOverwrite = request.isOverwrite();
            String sBackupSet = request.getBackupSet();
            // Always false here, and passed to checkQuota.
            boolean bIsSkipSourceError = false;
            String sTimestamp, sJobName = request.getJobName();

            // The job is begun once, before any block, so every block is written under the same
            // job name.
            dbsManager.beginBackupJob(user, sBackupSet, sJobName, false, true);

            Enumeration en = request.getFileBlocks();

            BackupFileManager bfsManager = ServerConfig.getBfsManager();

            // The current time in milliseconds, as a decimal string, keys the job summary added
            // for this request.
            sTimestamp = Long.toString(System.currentTimeMillis());
            ServerConfig.getJobScheduler().addUserJobSummary(user, sBackupSet, sTimestamp, sJobName);

            while (en.hasMoreElements())
            {
                FileBlock fb = (FileBlock)en.nextElement();

                long lStartIndex = fb.getStartIndex();
                long lEndIndex = fb.getEndIndex();
                long lOffset = fb.getOffset();
                long lLength = fb.getLength();
                String sVirtualSourceName = fb.getTargetPath();
                // The file name recorded by addFileRecord is built from the backup set, the
                // block's target path and its version.
                String sFile = getMAPIFilename(user.getBackupSet(sBackupSet), sVirtualSourceName, fb.getVersion());

                BackupSet backupset = user.getBackupSet(sBackupSet);
                String sDestinationID = "";
                // The destination ID stays empty when the set is not found, so the error logs
                // below still get a value.
                if (backupset != null)
                {
                    /*
                     * Obtain the destination here so it is easier to create
                     * the log files for errors.
                     */
                    sDestinationID = getDestinationID(backupset);
                }

                try
                {
                    BackupFileSet bfs = new BackupFileSet();

                    // The block is written first and the value returned by writeBackupDataWithSize
                    // is passed to checkQuota, so the quota test sees the size just written.
                    checkQuota(user, sBackupSet, sDestinationID, sClientVersion,
                               bfsManager.writeBackupDataWithSize(user.getName(), user.getHomeDir(), sBackupSet, sJobName, fb, bfs, user.getOwner(), bOverwrite),
                               fb, new BackupFileSet(), fb.getFullPath(), fb.getVirtualPath(), sJobName, bIsSkipSourceError, true);
                    checkStatus(user, fb.getFullPath(), fb.getVirtualPath(), sBackupSet, sJobName, new BackupFileSet(),
                                false, true, fb);

                    dbsManager.addFileRecord(user.getLongLoginName(), sBackupSet, sDestinationID, sJobName, false,
                                             sFile, lStartIndex, lEndIndex, lOffset, lLength);

                    // The set is read again after the write; if it is gone an IOException is
                    // raised, which the general catch logs and adds to result without ending the
                    // loop.
                    backupset = user.getBackupSet(sBackupSet);
                    if (backupset == null)
                    {
                        throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
                    }
                    // Passes the BackupFileSet filled by the write, so the database copy works
                    // from the same block data.
                    dbsManager.copyFileBlock(user, sBackupSet, sJobName, bfs, false, sClientVersion, sOBMHost, sDestinationID);

                    // Stats are computed after copyFileBlock has used bfs.
                    bfs.computeStats();

                    user.updateBackupSet(backupset);

                    // Each exception gathered in bfs is logged as a backup error and returned to
                    // the client, but the block still counts as processed.
                    ArrayList list = bfs.getExceptions();
                    for (int i = 0; i < list.size(); i++)
                    {
                        Exception e = (Exception)list.get(i);
                        ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sClientVersion, sOBMHost, sDestinationID);
                        result.addMsg(e.getMessage());
                    }

                    // Logged once for each block that gets this far.
                    ServerConfig.getOperationTxnManager().logOperation(user.getLongLoginName(), sBackupSet, "Backup Operation");
                }
                catch (ConcurrentAccessException e)
                {
                    // The sequence is stepped back, then BlockBeingProcessed makes doPost send a
                    // retry reply and skip incrementSeq.
                    decrementSeq(request);
                    throw new BlockBeingProcessed();
                }
                catch (OutOfQuota e)
                {
                    // Each quota exception is written to the backup log with a fixed text and
                    // thrown again as a new instance with the message "Quota Exceeded", which
                    // doPost maps to its matching quota reply.
                    ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Quota Exceeded", sClientVersion, sOBMHost, sDestinationID);
                    throw new OutOfQuota("Quota Exceeded");
                }
                catch (OutOfGroupQuota e)
                {
                    ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Individual Group Quota Exceeded", sClientVersion, sOBMHost, sDestinationID);
                    throw new OutOfGroupQuota("Quota Exceeded");
                }
                catch (OutOfGroupTotalQuota e)
                {
                    ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Group Quota Exceeded", sClientVersion, sOBMHost, sDestinationID);
                    throw new OutOfGroupTotalQuota("Quota Exceeded");
                }
                catch (UserSuspendedException e)
                {
                    // Rethrown as a new exception carrying the user name, so doPost replies that
                    // the user is suspended.
                    ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sClientVersion, sOBMHost, sDestinationID);
                    throw new UserSuspendedException(user.getName());
                }
                catch (UserLockedException e)
                {
                    ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sClientVersion, sOBMHost, sDestinationID);
                    throw new UserLockedException(user.getName());
                }
                catch (Exception e)
                {
                    // Any other failure goes to both the backup log and the request log, the
                    // latter naming the source and target of the block; its message is added to
                    // result and the next block is processed.
                    ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sClientVersion, sOBMHost, sDestinationID);

                    String sMsg = "[CopyFileRqt.doCopyFiles] Failed to process copy file requests for user=" + user.getName() +
                                  " sBackupSet=" + sBackupSet +
                                  " File=" + fb.getSourceName() + " (" + fb.getSourceDir() + ")" +
                                  " -> " + fb.getTargetPath() + " (" + fb.getTargetDir() + ")";
                    ServerConfig.getSystemLogger().logRequestError(sMsg, e, sUserKey, "", SystemLog.Type.V6ServiceError);
                    result.addMsg(e.getMessage());
                }
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Default for doPost's stopping-server check; a subclass returns true to reject requests while
     * the server stops.
     */
    protected boolean canInterruptBackup()
    {
        return false;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked cast lets a checked throwable leave without a throws clause; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)", as the
        // method never returns.
        throw (T) t;
    }
}

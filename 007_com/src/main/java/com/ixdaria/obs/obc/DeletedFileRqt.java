/*
 * Handles a client POST that carries a batch of file blocks for files deleted within a backup job.
 * doPost reads the body through a buffered, throttled stream into a Param, checks the sequence,
 * runs doDeletedFiles, optionally sleeps when slowResponseDebug is set, sends the Result and then
 * advances the sequence. doDeletedFiles logs the user in, begins the job and, for each block,
 * writes the data synchronously, records the file and calls deleteFileBlock, adding messages to
 * the shared Result. Only a ConcurrentAccessException ends the loop early; every other per-block
 * exception is logged and reported while the loop goes on. There are no quota replies here, and
 * isDedup and canInterruptBackup are hooks a subclass may override.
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

public abstract class DeletedFileRqt
    extends ObcRequest
{
    public void doPost(HttpServletRequest req, HttpServletResponse res)
    {
        // Filled by doDeletedFiles with per-block messages and sent by replyResult.
        ObcRequest.Result result = new ObcRequest.Result();
        Param param = null;
        String sHost = "";

        try
        {
            res.setContentType("text/html");
            
            // Skipped with the default canInterruptBackup of false; when a subclass returns true
            // on a stopping server, the client gets writeServerStopped.
            if (canInterruptBackup() && ServerConfig.getServerState().isStopping())
                throw new ObcRequest.ServerStoppedExpt();

            Thread t = Thread.currentThread();
            if (DebugFlags.lbDebug)
            {
                ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] DeleteFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
            }
            try
            {
                InputStream in = null;
                // Registered before reading so an interrupt during the read can be detected at the
                // test after the stream is closed.
                ServerConfig.addManagedThread(t);
                try
                {
                    in = new BufferedInputStream(req.getInputStream());

                    ThrottleSetting throttoleBw = getThrottledBandwidth(req);

                    in = new ProgressInputStream(in, throttoleBw);

                    param = new RequestBlock().get(in);
                }
                catch (IOException e)
                {
                    // Any I/O failure while reading is turned into a SocketException so it gets
                    // the retry reply.
                    throw new SocketException(e.getMessage());
                }
                finally
                {
                    if (in != null) in.close();
                }
                // An interrupted thread drops the parsed block and the client is told to retry.
                if (t.isInterrupted())
                    throw new InterruptedException();
            }
            catch (SocketException e)
            {
                String sMsg = "[DeletedFileRqt] SocketException. " +
                    "Message='" + e.getMessage() + "'. " +
                    "Sending retry reply to OBM.";
                ServerConfig.getSystemLogger().logInfo(sMsg, "", "", SystemLog.Type.V6ServiceInfo);

                writeRetry(res);
                return;
            }
            catch (InterruptedException e)
            {
                ServerConfig.getSystemLogger().logInfo("[DeletedFileRqt] Block discarded because OBS is being shutdown", "", "", SystemLog.Type.V6ServiceInfo);

                writeRetry(res);
                return;
            }
            catch (CorruptBlockException e)
            {
                // A corrupt block is logged but still answered with retry so the client resends
                // it.
                ServerConfig.getSystemLogger().logError("[DeletedFileRqt] File block corrupted. Backup client will retry shortly.", e, "", "", SystemLog.Type.V6ServiceError);

                writeRetry(res);
                return;
            }
            finally
            {
                ServerConfig.hasManagedThread(t);
            }

            String sSubAdminHostname = getSubAdminHostname(req, param);
            // Resolved before the work so the catch handlers below can build the user key.
            sHost = ServerConfig.getUserResolver().resolveLoginKey(sSubAdminHostname, param.getLoginName());

            checkSeq(param);
            doDeletedFiles(param, result, req);
            
            // With slowResponseDebug set, the reply is held back 30 seconds (30000 ms) after the
            // work has completed.
            if (DebugFlags.slowResponseDebug) Thread.sleep(30000L);
            
            replyResult(res, result);
            // Skipped when anything above throws, so the sequence only advances after a reply with
            // results.
            incrementSeq(param);
        }
        catch (BlockBeingProcessed e)
        {
            // Raised after a ConcurrentAccessException; answered with retry.
            writeRetry(res);
        }
        catch (BlockProcessed e)
        {
            replyOK(res);
        }
        catch (ServerStoppedExpt e)
        {
            writeServerStopped(res);
        }
        catch (UserLockedException e)
        {
            String sUserKey = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), sHost);
            ServerConfig.getSystemLogger().logInfo("[DeletedFileRqt]" + e.getMessage(), sUserKey, "", SystemLog.Type.V6ServiceInfo);
            writeUserLocked(res);
        }
        catch (UserSuspendedException e)
        {
            String sUserKey = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), sHost);
            ServerConfig.getSystemLogger().logInfo("[DeletedFileRqt]" + e.getMessage(), sUserKey, "", SystemLog.Type.V6ServiceInfo);
            writeUserSuspended(res);
        }
        catch (Exception e)
        {
            // With no parsed param an empty login name is used to build the key.
            String sUserKey = UserKeyBuilder.appendAdminSuffix(param == null ? "" : param.getLoginName(), sHost);
            ServerConfig.getSystemLogger().logError("[DeletedFileRqt]", e, sUserKey, "", SystemLog.Type.V6ServiceError);
            replyError(res, e);
        }
    }

    /**
     * Logs the user in without a separate verifyUser step, begins the job and handles each
     * FileBlock; only a ConcurrentAccessException escapes the per-block catch, while errors
     * outside the loop, such as a failed login, reach doPost's handlers.
     */
    public void doDeletedFiles(Param request, ObcRequest.Result result, HttpServletRequest req)
    {
        // Wraps the body so checked exceptions rethrown through sneakyThrow keep their types for
        // doPost.
        try
        {
            DbsManager dbsManager = ServerConfig.getDbsManager();
            String sLoginName = request.getLoginName();
            String sPassword = request.getPassword();

            String sSubAdminHostname = getSubAdminHostname(req, request);
            String sHost = ServerConfig.getUserResolver().resolveLoginKey(sSubAdminHostname, sLoginName);
            String sUserKey = UserKeyBuilder.appendAdminSuffix(sLoginName, sHost);

            User user = dbsManager.loginUser(sLoginName, sPassword, sHost);
            String sMajorVersion = getMajorVersion(req.getServletPath());
            // Major version from the servlet path, a dot, then the "ver" parameter: "7" and "1"
            // give "7.1".
            String sClientVersion = sMajorVersion + "." + req.getParameter("ver");
            String sOBMHost = Util.getHost(req);

            boolean bOverwrite = request.isOverwrite();
            String sBackupSet = request.getBackupSet();

            String sTimestamp, sJobName = request.getJobName();

            // Begun once before any block, so all blocks share this job name.
            dbsManager.beginBackupJob(user, sBackupSet, sJobName, false, true);

            Enumeration en = request.getFileBlocks();

            BackupFileManager bfsManager = ServerConfig.getBfsManager();

            // Current milliseconds as a string key the job summary added for this request.
            sTimestamp = Long.toString(System.currentTimeMillis());
            ServerConfig.getJobScheduler().addUserJobSummary(user, sBackupSet, sTimestamp, sJobName);

            while (en.hasMoreElements())
            {
                FileBlock fb = (FileBlock)en.nextElement();
                long lStartIndex = fb.getStartIndex();
                long lEndIndex = fb.getEndIndex();
                long lOffset = fb.getOffset();
                long lLength = fb.getLength();
                // Here the recorded file name is built from the block's full path, not its target
                // path.
                String sVirtualSourceName = fb.getFullPath();
                String sFile = getMAPIFilename(user.getBackupSet(sBackupSet), sVirtualSourceName, fb.getVersion());

                BackupSet backupset = user.getBackupSet(sBackupSet);
                String sDestinationID = "";
                // If the set is missing, the destination ID stays empty and the test inside the
                // try reports the error.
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

                    // This tests the set before the write, so no block is written when this error
                    // is raised.
                    if (backupset == null)
                    {
                        throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
                    }

                    // The write is synchronous, and whether it deduplicates comes from isDedup,
                    // false unless a subclass overrides it.
                    bfsManager.writeBackupDataSync(user.getName(), user.getHomeDir(), sBackupSet, sJobName, fb, bfs, user.getOwner(), bOverwrite, isDedup());
                    // Stats are computed right after the write, before the database calls use bfs.
                    bfs.computeStats();

                    // The file record is added before deleteFileBlock runs for the same block.
                    dbsManager.addFileRecord(user.getLongLoginName(), sBackupSet, sDestinationID, sJobName, false, sFile, lStartIndex, lEndIndex, lOffset, lLength);
                    dbsManager.deleteFileBlock(user, sBackupSet, sJobName, bfs, sClientVersion, sOBMHost, sDestinationID);

                    // Exceptions gathered in bfs are logged and returned to the client without
                    // failing the block.
                    ArrayList list = bfs.getExceptions();
                    for (int i = 0; i < list.size(); i++)
                    {
                        Exception e = (Exception)list.get(i);
                        ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sClientVersion, sOBMHost, sDestinationID);
                        result.addMsg(e.getMessage());
                    }

                    // Logged for each block that completed; EndBackupRqt ends this operation when
                    // the job finishes.
                    ServerConfig.getOperationTxnManager().logOperation(user.getLongLoginName(), sBackupSet, "Backup Operation");
                }
                catch (ConcurrentAccessException e)
                {
                    // The sequence is stepped back and BlockBeingProcessed makes doPost reply
                    // retry without advancing it.
                    decrementSeq(request);
                    throw new BlockBeingProcessed();
                }
                catch (Exception e)
                {
                    // Every other failure, including a missing set or a lock or suspension raised
                    // here, is logged to the backup and request logs and reported in result, and
                    // the loop moves to the next block.
                    ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), sClientVersion, sOBMHost, sDestinationID);

                    String sMsg = "[DeleteFileRqt.doDeletedFiles] Failed to process delete file requests for user=" + user.getName() +
                                  " sBackupSet=" + sBackupSet +
                                  " File=" + fb.getFullPath();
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
     * Default for the stopping-server check in doPost; a subclass may return true.
     */
    protected boolean canInterruptBackup()
    {
        return false;
    }
    
    /**
     * Hook passed to writeBackupDataSync; false means the write is not deduplicated unless a
     * subclass says otherwise.
     */
    protected boolean isDedup()
    {
        return false;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked cast rethrows checked throwables undeclared; callers write "throw
        // sneakyThrow(t)" because it never returns.
        throw (T) t;
    }
}

/*
 * Handles a request that records file deletions for a backup job. doPost follows the same path as
 * the copy handler: a throttled parse while the thread is registered, a sequence check,
 * doDeletedFiles, the reply, and only then the sequence advance. doDeletedFiles authenticates the
 * user, starts the job and, for each FileHeader, asks BfsManager to delete the file, commits the
 * collector, updates progress and saves the deleted-file records. Per-file failures are logged and
 * listed in the result while the loop continues; isDedup is a hook forwarded to deleteFile.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public abstract class DeletedFileRqt extends ObcRequest
{
    /**
     * incrementSeq runs only after replyResult returns, so a block answered by any catch below
     * keeps its sequence and can be sent again.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        Result result = new Result();
        Param param = null;
        String ownerName = "";

        try
        {
            response.setContentType("text/html");

            // Abort backup upon shutdown
            if (canInterruptBackup() && ServerContext.getServerStatus().isStopping())
                throw new ServerStoppedExpt();

            Thread runningThread = Thread.currentThread();

            if (DebugFlags2.coreLbDebug)
                ServerContext.getSystemLog().logMessage("[Debug:UserLock] DeleteFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);

            try
            {
                // input from obm
                InputStream is = null;

                // The thread is registered only while the body is read; the finally below
                // unregisters it on every path, including the early returns.
                ServerContext.registerThread(runningThread);

                try
                {
                    is = new BufferedInputStream(request.getInputStream());

                    // Limit the throughput
                    Throttle throttle = getThrottledBandwidth(request);
                    is = new ThrottledInputStream(is, throttle);

                    RequestBlock reqBlock = new RequestBlock();
                    param = reqBlock.get(is);
                }
                catch (IOException ioe)
                {
                    // Any read IOException becomes a SocketException so the client gets a retry
                    // reply rather than an error.
                    throw new SocketException(ioe.getMessage());
                }
                finally
                {
                    // Close the input stream here
                    if (is != null)
                        is.close();
                }

                // A block read while the thread was interrupted is discarded even if it parsed;
                // isInterrupted leaves the flag set.
                if (runningThread.isInterrupted())
                    throw new InterruptedException();
            }
            catch (SocketException se)
            {
                // These three catches return before checkSeq, so the client resends the same
                // block.
                String message = "[DeletedFileRqt] SocketException. Message='" + se.getMessage() + "'. Sending retry reply to OBM.";
                ServerContext.getSystemLog().logMessage(message, "", "", SystemLog.Type.V6ServiceInfo);
                writeRetry(response);
                
                return;
            }
            catch (InterruptedException ie)
            {
                ServerContext.getSystemLog().logMessage("[DeletedFileRqt] Block discarded because OBS is being shutdown", "", "", SystemLog.Type.V6ServiceInfo);
                
                writeRetry(response);
                
                return;
            }
            catch (HeaderParseException hpe)
            {
                // The file block is corrupted: tell the client to retry instead of failing the backup
                ServerContext.getSystemLog().logException("[DeletedFileRqt] File block corrupted. Backup client will retry shortly.", hpe, "", "", SystemLog.Type.V6ServiceError);
                writeRetry(response); 
                
                return;
            }
            finally
            {
                ServerContext.unregisterThread(runningThread);
            }

            String hostname = getSubAdminHostname(request, param);
            // Reached only after a read with no retry reply; ownerName feeds the owner suffix in
            // the log lines of the catches below.
            ownerName = ServerContext.getUserAccessManager().getOwnerName(hostname, param.getLoginName());

            checkSeq(param);

            doDeletedFiles(param, result, request);

            // With slowResponseDebug set, the reply is held back 30 seconds after the deletions
            // are done, and the sequence is still not advanced during that wait.
            if (DebugFlags2.slowResponseDebug)
                Thread.sleep(30000);	

            replyResult(response, result);

            incrementSeq(param);
        }
        catch (BlockBeingProcessed bbe)
        {
            // doDeletedFiles throws this after decrementSeq on a database state error; the retry
            // reply lets the client resend the block.
            writeRetry(response);
        }
        catch (BlockProcessed bpe)
        {
            // Answered with a plain OK instead of a result, and incrementSeq is skipped.
            replyOK(response);
        }
        catch (ServerStoppedExpt sse)
        {
            writeServerStopped(response);
        }
        catch (UserLockedException ule)
        {
            String message = "[DeletedFileRqt]" + ule.getMessage();
            String importInfo = ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), ownerName);

            ServerContext.getSystemLog().logMessage(message, importInfo, "", SystemLog.Type.V6ServiceInfo);

            writeUserLocked(response);
        }
        catch (SuspendedUserException sue)
        {
            // Send log to server log if user has been suspended.

            String message = "[DeletedFileRqt]" + sue.getMessage();
            String importInfo = ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), ownerName);
            ServerContext.getSystemLog().logMessage(message, importInfo, "", SystemLog.Type.V6ServiceInfo);

            writeUserSuspended(response);
        }
        catch (Exception e)
        {
            // param can be null if an unhandled exception escaped the parse, so the suffix falls
            // back to an empty string.
            String importInfo = (param != null) ? ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), ownerName) : "";
            ServerContext.getSystemLog().logException("[DeletedFileRqt]", e, importInfo, "", SystemLog.Type.V6ServiceError);

            replyError(response, e);
        }
    }

    // By default, a backup job cannot be terminated immediately
    protected boolean canInterruptBackup()
    {
        // Subclasses return true to reject new blocks at the start of doPost once the server is
        // stopping.
        return false;
    }

    /**
     * Forwarded as the last argument of deleteFile for every file; the base class passes false.
     */
    protected boolean isDedup()
    {
        return false;
    }

    @SneakyThrows
    public void doDeletedFiles(Param param, Result result, HttpServletRequest request)
    {
        DbsManager dbsManager = ServerContext.getDbsManager();
        String loginName = param.getLoginName();
        String passwd = param.getPassword();
        User user = null;

        // Abstract owner name from login name if any
        String hostname = getSubAdminHostname(request, param);
        String ownerName = ServerContext.getUserAccessManager().getOwnerName(hostname, loginName);
        String importInfo = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, ownerName);

        // Unlike the copy path, prepareUser is not called before authentication here.
        user = dbsManager.authenticateUser(loginName, passwd, ownerName);

        String sBackupSet = null;

        String obsVer = getMajorVersion(request.getServletPath());
        String obmVer = request.getParameter("ver");
        // For example a major version "6" and ver parameter "2" give "6.2"; a missing ver
        // parameter gives "6.null".
        String verInfo = obsVer + "." + obmVer;
        String srcIP = Util.getHost(request);
        boolean isOverwrite = param.isOverwrite();

        sBackupSet = param.getBackupSet();
        String jobName = param.getJobName();        

        dbsManager.startBackupJob(user.getName(), sBackupSet, jobName, user.getOwner());

        Enumeration ens = param.getFileBlocks();
        BackupFileCollector bfc = null;

        BfsManager bfsManager = ServerContext.getBfsManager();
        // The job id is the current time in milliseconds, so requests registering in the same
        // millisecond share it.
        String sJId = Long.toString(System.currentTimeMillis());

        ServerContext.getSessionCacheManager().registerJob(user, sBackupSet, sJId, jobName);

        while (ens.hasMoreElements())
        {
            FileHeader fh = (FileHeader)ens.nextElement();

            long lCurrentFileCount = fh.getCurrentFileCount();
            long lTotalFileCount = fh.getTotalFileCount();

            long lCurrentFileSize = fh.getCurrentFileSize();
            long lTotalFileSize = fh.getTotalFileSize();

            // The raw path goes into the error message, while the MAPI-mapped name is what the job
            // progress records.
            String filemap = fh.getPath();
			String filemapLong = getMAPIFilename(user.getBackupSet(sBackupSet), filemap, fh.getMapiInfo());

            // Unlike the copy handler, this lookup sits outside the per-file try, so an exception
            // from it leaves the loop and reaches doPost's generic catch, ending the whole
            // request.
            BackupSet backupSet = user.getBackupSet(sBackupSet);
            String destinationID = "";
            if (backupSet != null)
                destinationID = getDestinationID(backupSet);
            try
            {
                // A fresh collector per file keeps the commit and the warnings limited to this
                // file.
                bfc = new BackupFileCollector();

                bfsManager.deleteFile(user.getName(), user.getHomeDir(), sBackupSet, jobName, fh, bfc, user.getOwner(), isOverwrite, isDedup());

                if(backupSet != null) {

                    // Here the collector is committed before progress and the deleted-file records
                    // are saved, the reverse of the copy handler's order.
                    bfc.commit();

                    dbsManager.updateJobProgress(user.getName(), sBackupSet, destinationID, jobName, user.getOwner(), filemapLong, lCurrentFileCount, lTotalFileCount, lCurrentFileSize, lTotalFileSize);

                    dbsManager.saveDeletedFiles(user, sBackupSet, jobName, bfc, verInfo, srcIP, destinationID);
                } else {
                    // Caught by the generic catch below, which logs it, adds the message to the
                    // result and continues with the next file.
                    throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
                }

                // record and log the warning
                ArrayList arrayList = bfc.getWarnings();
                // Each warning is written to the backup error log and also returned to the client
                // in the result.
                for (int j = 0; j < arrayList.size(); j++)
                {
                    // Record the warning info
                    Exception e = (Exception)arrayList.get(j);

                    ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, e.getMessage(), verInfo, srcIP, destinationID);
                    result.addMsg(e.getMessage());
                }

                // Activity is recorded once per file that got through without an exception.
                ServerContext.getActivityDatabaseManager().recordActivity(user.getLongLoginName(), sBackupSet, "Backup Operation");
            }
            catch(BdbStateException bse)
            {
            	// The sequence is stepped back before BlockBeingProcessed ends the loop, so the
            	// client's retry reuses this block's sequence.
            	decrementSeq(param);
            	throw new BlockBeingProcessed();
            }
            catch (Exception e)
            {
                // All other failures, including user and quota exceptions, are logged and added to
                // the result, and the loop moves on to the next file instead of ending the
                // request.
                ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, e.getMessage(), verInfo, srcIP, destinationID);

                String methodName = "[DeleteFileRqt.doDeletedFiles]";
                String sMsg = methodName + " Failed to process delete file requests for user=" + user.getName() + " sBackupSet=" + sBackupSet + " File=" + fh.getPath();
                ServerContext.getSystemLog().logError(sMsg, e, importInfo, "", SystemLog.Type.V6ServiceError);

                result.addMsg(e.getMessage());
            }
        }
    }

}

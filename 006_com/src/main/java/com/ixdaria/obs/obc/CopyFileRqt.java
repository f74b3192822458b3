/*
 * Handles an upload of file blocks for a backup job. doPost parses the body through a
 * bandwidth-throttled stream while the thread is registered with ServerContext, checks the block
 * sequence, runs doCopyFiles, writes the result and only then advances the sequence. doCopyFiles
 * authenticates the user, starts the job and, for each FileHeader, copies the file, checks
 * individual and shared quota and account status, records progress and saves metadata before
 * committing the collector. Read and shutdown problems become retry replies, while quota, lock and
 * suspension exceptions are mapped to dedicated responses.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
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

/**
 * Concrete subclasses decide, by overriding canInterruptBackup, whether an incoming block is
 * refused once the server starts stopping.
 */
public abstract class CopyFileRqt extends ObcRequest
{
    /**
     * incrementSeq runs only after replyResult returns, so a block that fails or is answered by
     * any catch below does not advance the sequence and can be sent again.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        // param stays null if parsing fails before it is set, and the user-check catch blocks below
        // read param.getLoginName(), so they assume parsing succeeded.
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
                ServerContext.getSystemLog().logMessage("[Debug:UserLock] CopyFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);

            // The thread is registered only while the body is read; the finally below unregisters
            // it on every path, including the early returns that send a retry reply.
            try
            {
                // input from obm
                InputStream is = null;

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
                    // Converting every read IOException into a SocketException routes it to the
                    // retry reply below instead of the generic error reply.
                    throw new SocketException(ioe.getMessage());
                }
                finally
                {
                    // Close the input stream here
                    if (is != null)
                        is.close();
                }

                // isInterrupted leaves the flag set; a block read while the thread was interrupted
                // is thrown away even though it parsed, and the client is told to retry.
                if (runningThread.isInterrupted())
                    throw new InterruptedException();
            }
            catch (SocketException se)
            {
                // Each of these three catches returns before checkSeq, so nothing is written for
                // the block and the client resends the same one.
                String message = "[CopyFileRqt] SocketException. Message='" + se.getMessage() + "'. Sending retry reply to OBM.";
                ServerContext.getSystemLog().logMessage(message, "", "", SystemLog.Type.V6ServiceInfo);
                writeRetry(response);
                
                return;
            }
            catch (InterruptedException ie)
            {
                ServerContext.getSystemLog().logMessage("[CopyFileRqt] Block discarded because OBS is being shutdown", "", "", SystemLog.Type.V6ServiceInfo);
                
                writeRetry(response);
                
                return;
            }
            catch (HeaderParseException hpe)
            {
                // The file block is corrupted: tell the client to retry instead of failing the backup
                ServerContext.getSystemLog().logException("[CopyFileRqt] File block corrupted. Backup client will retry shortly.", hpe, "", "", SystemLog.Type.V6ServiceError);
                writeRetry(response); 
                
                return;
            }
            finally
            {
                ServerContext.unregisterThread(runningThread);
            }

            // Reached only after a read with no retry reply; ownerName is kept in the outer
            // variable so the catches below can build the owner suffix for their log lines.
            String hostname = getSubAdminHostname(request, param);
            ownerName = ServerContext.getUserAccessManager().getOwnerName(hostname, param.getLoginName());

            checkSeq(param);

            doCopyFiles(param, result, request);

            replyResult(response, result);

            incrementSeq(param);
        }
        catch (BlockBeingProcessed bbe)
        {
            // doCopyFiles throws this after decrementSeq when the database reports a state error;
            // the retry reply lets the client resend the same block later.
            writeRetry(response);
        }
        catch (BlockProcessed bpe)
        {
            // Answered with a plain OK instead of a result, and incrementSeq is skipped.
            replyOK(response);
        }
        catch (OutOfQuota qe)
        {
            // The three quota exceptions arrive from doCopyFiles after it has already logged a
            // backup error; here each only selects its own response type.
            writeQuotaExceeded(response);
        }
        catch (OutOfGroupQuota gqe)
        {
            writeGroupQuotaExceeded(response);
        }
        catch (OutOfGroupTotalQuota gtqe)
        {
            writeGroupTotalQuotaExceeded(response);
        }
        catch (ServerStoppedExpt sse)
        {
            writeServerStopped(response);
        }
        catch (UserLockedException ule)
        {
            String message = "[CopyFileRqt]" + ule.getMessage();
            String importInfo = ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), ownerName);

            ServerContext.getSystemLog().logMessage(message, importInfo, "", SystemLog.Type.V6ServiceInfo);

            writeUserLocked(response);
        }
        catch (SuspendedUserException sue)
        {
            // Send log to server log if user has been suspended.

            String message = "[CopyFileRqt]" + sue.getMessage();

            String importInfo = ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), ownerName);

            ServerContext.getSystemLog().logMessage(message, importInfo, "", SystemLog.Type.V6ServiceInfo);

            writeUserSuspended(response);
        }
        catch (Exception e)
        {
            // param can still be null if an exception other than the ones handled during reading
            // escaped the parse, so the owner suffix falls back to an empty string.
            String importInfo = (param != null) ? ServerContext.getUserAccessManager().appendOwnerSuffix(param.getLoginName(), ownerName) : "";

            ServerContext.getSystemLog().logException("[CopyFileRqt]", e, importInfo, "", SystemLog.Type.V6ServiceError);

            replyError(response, e);
        }
    }

    // By default, a backup job cannot be terminated immediately
    protected boolean canInterruptBackup()
    {
        // Subclasses return true to let shutdown reject new blocks at the start of doPost.
        return false;
    }

    @SneakyThrows
    public void doCopyFiles(Param param, Result result, HttpServletRequest request)
    {
        DbsManager dbsManager = ServerContext.getDbsManager();

        // Obtain user information
        String loginName = param.getLoginName();
        String passwd = param.getPassword();
        long curQuotaUsage = 0;
        User user = null;

        // Abstract owner name from login name if any
        String hostname = getSubAdminHostname(request, param);
        String ownerName = ServerContext.getUserAccessManager().getOwnerName(hostname, loginName);
        String importInfo = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, ownerName);

        dbsManager.prepareUser(loginName, ownerName);

        user = dbsManager.authenticateUser(loginName, passwd, ownerName);

        // Quota is read with an empty group collection, and the starting usage adds retention to
        // live data: dataSize 800 and retentionSize 200 give curQuotaUsage 1000 before any file in
        // this block is copied.
        long quota = user.getQuota(GroupPolicyManager.emptyCollection);
        TotalStatisticsBean us = user.getTotalStatistics();
        curQuotaUsage = us.dataSize + us.retentionSize;

        String obsVer = getMajorVersion(request.getServletPath());
        String obmVer = request.getParameter("ver");
        // The version tag joins the servlet path's major version and the client's ver parameter,
        // e.g. "6" and "2" give "6.2"; a missing ver parameter yields "6.null" through string
        // concatenation.
        String verInfo = obsVer + "." + obmVer;

        String srcIP = Util.getHost(request);
        String sBackupSet = null;

        boolean isOverwrite = param.isOverwrite();

        sBackupSet = param.getBackupSet();
        String jobName = param.getJobName();

        dbsManager.startBackupJob(user.getName(), sBackupSet, jobName, user.getOwner());

        Enumeration ens = param.getFileBlocks();
        BackupFileCollector bfc = null;

        BfsManager bfsManager = ServerContext.getBfsManager();
        // The job id is the current time in milliseconds, so two requests registering in the same
        // millisecond get the same id.
        String sJId = Long.toString(System.currentTimeMillis());

        ServerContext.getSessionCacheManager().registerJob(user, sBackupSet, sJId, jobName);

        while (ens.hasMoreElements())
        {
            FileHeader fh = (FileHeader)ens.nextElement();

            long lCurrentFileCount = fh.getCurrentFileCount();
            long lTotalFileCount = fh.getTotalFileCount();

            long lCurrentFileSize = fh.getCurrentFileSize();
            long lTotalFileSize = fh.getTotalFileSize();

			String sSrcFile = fh.getTargetPath();
			String filemap = getMAPIFilename(user.getBackupSet(sBackupSet), sSrcFile, fh.getMapiInfo());

            // Default value in case the backup set cannot be read
            String destinationID = "";
            // Any failure reading the backup set or its destination is swallowed, leaving
            // destinationID as "" for the progress and log calls of this file.
            try
            {
				BackupSet backupset = user.getBackupSet(sBackupSet);
                if(backupset != null)
                destinationID = getDestinationID(backupset);
            } catch(Exception ex){}

            try
            {
                // check each file quota limit
                bfc = new BackupFileCollector();

                // copyFile's return is added to the running total, so the quota checks for each
                // later file in the block see the usage of all files copied before it.
                curQuotaUsage += bfsManager.copyFile(user.getName(), user.getHomeDir(), sBackupSet, jobName, fh, bfc, user.getOwner(), isOverwrite);

                // Check shared quota
                boolean isQuotaExceeded = false;
                boolean bIsShared = false;

                com.ixdaria.afc.cpf.User userObj = ServerContext.getCpfUserManager().getUser(user.getName());
                if (userObj != null)
                {
                    // check if the whole shared quota has exceeded
                    SharedQuotaPolicy sqp = userObj.getSharedQuotaPolicy();

                    if ( (sqp != null) && sqp.isEnable())
                    {
                        bIsShared = true;

                        // add the usage of this sharing group
                        if (ServerContext.getSharedQuotaManager().getSharedQuotaUsage(userObj, sqp) + curQuotaUsage > sqp.getSharedQuota() * 1024L * 1024L * 1024L)
                        {
                            isQuotaExceeded = true;
                        }

                    }
                }

                // Quota and status are checked after the copy but before progress and metadata are
                // saved; if either throws, this file's collector is never committed and the
                // exception leaves the loop.
                checkQuota(quota, curQuotaUsage, isQuotaExceeded, bIsShared, user, fh.getPath(), fh.getFileType(), sBackupSet, jobName, verInfo, new BackupFileCollector(), false, true, fh);
                checkStatus(user, fh.getPath(), fh.getFileType(), sBackupSet, jobName, new BackupFileCollector(), false, true, fh);

                dbsManager.updateJobProgress(user.getName(), sBackupSet, destinationID, jobName, user.getOwner(), filemap, lCurrentFileCount, lTotalFileCount, lCurrentFileSize, lTotalFileSize);

                // store the file meta info
                BackupSet backupSet = user.getBackupSet(sBackupSet);
                if(backupSet != null) {

                    // Metadata is saved before bfc.commit, so the storage transaction is committed
                    // only once the file records are written.
                    dbsManager.saveBackupFiles(user, sBackupSet, jobName, bfc, false, verInfo, srcIP, destinationID);

                    // Commit the transaction for BFS.
                    bfc.commit();

                    user.updateBackupSet(backupSet);
                } else {
                    // Thrown inside the try, so the generic catch below logs it, adds the message
                    // to the result and moves on to the next file.
                    throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
                }

                // record and log the warning
                ArrayList alWarn = bfc.getWarnings();
                // Each warning is both written to the backup error log and returned to the client
                // in the result.
                for (int j = 0; j < alWarn.size(); j++)
                {
                    // Record the warning info
                    Exception e = (Exception)alWarn.get(j);

                    ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, e.getMessage(), verInfo, srcIP, destinationID);
                    result.addMsg(e.getMessage());
                }

                // Activity is recorded once per file that got through without an exception.
                ServerContext.getActivityDatabaseManager().recordActivity(user.getLongLoginName(), sBackupSet, "Backup Operation");
            }
            catch (BdbStateException bse)
            {
            	// The sequence is stepped back before BlockBeingProcessed ends the loop, so
            	// doPost's retry reply lets the client resend this block with the same sequence.
            	decrementSeq(param);
                throw new BlockBeingProcessed();
            }
            catch (OutOfQuota e)
            {
                String sMsg = "Quota Exceeded";
                ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, sMsg, verInfo, srcIP, destinationID);
                // Quota exceptions are logged per file and then rethrown as new exceptions, which
                // stops the remaining files and lets doPost pick the matching response.
                throw new OutOfQuota(sMsg);
            }
            catch (OutOfGroupQuota e)
            {
                String sMsg = "Individual Group Quota Exceeded";
                ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, sMsg, verInfo, srcIP, destinationID);
                // The log line carries the specific group-quota text, while the rethrown exception
                // only carries "Quota Exceeded".
                throw new OutOfGroupQuota("Quota Exceeded");
            }
            catch (OutOfGroupTotalQuota e)
            {
                String sMsg = "Group Quota Exceeded";
                ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, sMsg, verInfo, srcIP, destinationID);
                throw new OutOfGroupTotalQuota("Quota Exceeded");
            }
            catch (SuspendedUserException sue)
            {
                String sMsg = sue.getMessage();
                ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, sMsg, verInfo, srcIP, destinationID);
                // The rethrown exception is built from the user name, not from the original
                // message, which was already logged just above.
                throw new SuspendedUserException(user.getName());
            }
            catch (UserLockedException ule)
            {
                String sMsg = ule.getMessage();
                ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, sMsg, verInfo, srcIP, destinationID);
                throw new UserLockedException(user.getName());
            }
            catch (Exception e)
            {
                // Any other failure is logged twice, once as a backup error and once with file
                // paths, and its message is added to the result; the loop continues, so a request
                // can succeed overall while listing failed files.
                String sMsg = e.getMessage();

                ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, jobName, sMsg, verInfo, srcIP, destinationID);

                String methodName = "[CopyFileRqt.doCopyFiles]";

                sMsg = methodName + " Failed to process copy file requests for user=" + user.getName() +
                       " sBackupSet=" + sBackupSet + " File=" + fh.getSourcePath() + " (" + fh.getSourceInfo() + ")" + " -> " + fh.getTargetPath() + " (" + fh.getTargetInfo() + ")";

                ServerContext.getSystemLog().logError(sMsg, e, importInfo, "", SystemLog.Type.V6ServiceError);

                result.addMsg(e.getMessage());
            }
        }
    }

}

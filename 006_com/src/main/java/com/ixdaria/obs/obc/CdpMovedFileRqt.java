/*
 * Handles an HTTP POST from the backup client that carries a batch of file headers for moved
 * files, and records each one in the user's backup set. doPost reads the request body through a
 * buffered, bandwidth-throttled stream and parses it into a Param. It then checks the request
 * sequence and hands the Param to doCdpMovedFiles, which authenticates the user, starts the backup
 * job and appends every file header while checking quota and account status. Failures are turned
 * into specific replies such as retry, quota exceeded, no such user or a generic error. The
 * sequence is incremented only after a result has been replied, and a BdbStateException decrements
 * it so the client resends the block.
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
import com.ixdaria.obs.core.dbs.AccessDeniedException;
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
 * Subclasses can change behaviour through canInterruptBackup and isDedup, which both return false
 * here.
 */
public class CdpMovedFileRqt extends ObcRequest
{
    /**
     * Reads the request, checks its sequence, processes the moved files and writes the reply. Each
     * handled failure becomes a reply code rather than a thrown exception, so the client can tell
     * whether to resend the block.
     */
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse res)
    {

        // result collects per-file error messages that replyResult sends back. ownerName stays
        // empty until owner resolution succeeds, so catch blocks that run earlier pass an empty
        // owner to getLogName.
        Result result = new Result();
        Param param = null;
        String ownerName = "";

        try
        {
            res.setContentType("text/html");

            // canInterruptBackup is false in this class, so this shutdown check is skipped unless
            // a subclass enables it.
            if (canInterruptBackup() && ServerContext.getServerStatus().isStopping())
            {
                // stopping server
                throw new ServerStoppedExpt();
            }

            Thread thread = Thread.currentThread();

            if (DebugFlags2.coreLbDebug)
            {
                ServerContext.getSystemLog().log("[Debug:UserLock] CdpMovedFileRqt." + " Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
            }

            try
            {

                InputStream is = null;
                // The registration is undone in the finally below, so the thread is unregistered
                // whatever happens during the read.
                ServerContext.registerThread(thread);

                try
                {

                    is = new BufferedInputStream(req.getInputStream());
                    // The throttle wraps the buffered stream, so the body is read no faster than
                    // the bandwidth returned for this request.
                    Throttle t = getThrottledBandwidth(req);
                    is = new ThrottledInputStream(is, t);

                    RequestBlock requestBlock = new RequestBlock();
                    // param stays null if parsing fails, which is why several handlers below test
                    // it before logging the login name.
                    param = requestBlock.get(is);
                }
                catch (IOException ex)
                {
                    // Rewrapping any read error as SocketException sends it to the retry reply
                    // below instead of the generic error handler.
                    throw new SocketException(ex.getMessage());
                }
                finally
                {
                    // Closing here covers both a successful parse and a failed one.
                    if (is != null)
                        is.close();
                }

                // An interrupt set during the read is checked only after the stream is closed, and
                // it turns the block into a retry.
                if (thread.isInterrupted())
                    throw new InterruptedException();
            }
            catch (SocketException ioe)
            {
                String connErr = "[CdpMovedFileRqt] SocketException. Message='" + ioe.getMessage() + "'. Sending retry reply to OBM.";
                ServerContext.getSystemLog().log(connErr, param == null ? "" : param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);

                // The client is told to resend the same block rather than treat the failure as
                // final.
                writeRetry(res);
                return;
            }
            catch (InterruptedException ie)
            {

                ServerContext.getSystemLog().log("[CdpMovedFileRqt] Block discarded because OBS is being shutdown", param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
                writeRetry(res);
                return;
            }
            catch (HeaderParseException pex)
            {

                ServerContext.getSystemLog().logError("[CdpMovedFileRqt] Block Corruption", pex, param == null ? "" : param.getLoginName(), "", SystemLog.Type.V6ServiceError);
                writeRetry(res);
                return;
            }
            finally
            {

                ServerContext.unregisterThread(thread);
            }
            // Owner resolution needs the parsed login name, so it can only happen after the read
            // succeeded.
            String backupHost = getSubAdminHostname(req, param);
            ownerName = ServerContext.getUserAccessManager().resolveOwner(backupHost, param.getLoginName());

            // The sequence is checked before any file is appended. incrementSeq runs only after
            // replyResult, so a failure while processing or replying leaves the sequence
            // unchanged.
            checkSeq(param);

            doCdpMovedFiles(param, result, req);

            // With the debug flag on, the reply is delayed by 30 seconds.
            if (DebugFlags2.slowResponseDebug)
                Thread.sleep(30000);
            replyResult(res, result);

            incrementSeq(param);
        }
        catch (ObcRequest.BlockBeingProcessed bbpe)
        {
            // Answered with retry, the same as a socket or parse failure.
            writeRetry(res);
        }
        catch (ObcRequest.BlockProcessed bpe)
        {
            replyOK(res);
        }
        catch (ObcRequest.OutOfQuota qe)
        {
            writeQuotaExceeded(res);
        }
        catch (ObcRequest.OutOfGroupQuota qe)
        {
            writeGroupQuotaExceeded(res);
        }
        catch (ObcRequest.OutOfGroupTotalQuota qe)
        {
            writeGroupTotalQuotaExceeded(res);
        }
        catch (ServerStoppedExpt serverStop)
        {
            writeServerStopped(res);
        }
        catch (com.ixdaria.obs.core.dbs.AccessDeniedException ade)
        {
            String sLogin = ServerContext.getUserAccessManager().getLogName(param.getLoginName(), ownerName);
            ServerContext.getSystemLog().log("[CdpMovedFileRqt] No such user, " + param.getLoginName(), sLogin, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);
            writeNoSuchUser(res);
        }
        catch (UserLockedException ule)
        {
            String sLogin = ServerContext.getUserAccessManager().getLogName(param.getLoginName(), ownerName);
            ServerContext.getSystemLog().log("[CdpMovedFileRqt]" + ule.getMessage(), sLogin, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);
            writeUserLocked(res);
        }
        catch (SuspendedUserException suspenduser)
        {
            String sLogin = ServerContext.getUserAccessManager().getLogName(param.getLoginName(), ownerName);
            ServerContext.getSystemLog().log("[CdpMovedFileRqt]" + suspenduser.getMessage(), sLogin, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceInfo);
            writeUserSuspended(res);
        }
        catch (Exception ex)
        {
            // param may still be null here if the failure came before parsing finished, hence the
            // guard.
            String sLogin = ServerContext.getUserAccessManager().getLogName(param == null ? "" : param.getLoginName(), ownerName);
            ServerContext.getSystemLog().logError("[CdpMovedFileRqt]", ex, sLogin, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);
            replyError(res, ex);
        }

    }

    @SneakyThrows
    public void doCdpMovedFiles(Param param, Result result, HttpServletRequest req)
    {

        DbsManager dbsManager = ServerContext.getDbsManager();
        String loginName = param.getLoginName();
        String passwd = param.getPassword();
        String subAdminLoginName = getSubAdminHostname(req, param);
        String backupHost = ServerContext.getUserAccessManager().resolveOwner(subAdminLoginName, loginName);
        // checkUser comes before authenticate. Exceptions from either reach doPost, which maps
        // them to no-such-user, locked or suspended replies.
        dbsManager.checkUser(loginName, backupHost);
        String sLog = ServerContext.getUserAccessManager().getLogName(loginName, backupHost);

        User user = dbsManager.authenticate(loginName, passwd, backupHost);
        String servletPath = req.getServletPath();
        String majorVersion = getMajorVersion(servletPath);
        String spVersion = req.getParameter("ver");
        // add service pack version to major version
        String obmVersion = majorVersion + "." + spVersion;
        String ip = Util.getHost(req);

        boolean isOverwrite = param.isOverwrite();
        String backupSetName = param.getBackupSet();
        String jobTime = param.getJobName();
        dbsManager.startBackupJob(user.getName(), backupSetName, jobTime, user.getOwner());

        Enumeration en = param.getFileBlocks();

        BfsManager bfsManager = ServerContext.getBfsManager();

        String jobId = Long.toString(System.currentTimeMillis());

        // quota and occupied are read once. occupied then grows by each file's appended bytes, so
        // later files in the batch are checked against the running total.
        long quota = user.getQuota(GroupPolicyManager.emptyCollection);
        TotalStatisticsBean us = user.getTotalStatistics();
        long occupied = us.dataSize + us.retentionSize;

        BackupSet bSet = user.getBackupSet(backupSetName);
        // destinationID stays empty when the backup set is missing, and every file then fails in
        // the loop below.
        String destinationID = "";
        if (bSet != null)
        {
            destinationID = getDestinationID(bSet);
        }

        while (en.hasMoreElements())
        {

            try
            {

                FileHeader fileHdr = (FileHeader) en.nextElement();

                BackupFileCollector fileCollector = new BackupFileCollector();

                String tmpUserLoginName = user.getName();
                boolean dedupMetaData = isDedup();
                // Data is appended before the quota and status checks, so currBytes is already
                // counted when checkQuota runs.
                long currBytes = bfsManager.appendBackupData(tmpUserLoginName, user.getHomeDir(), backupSetName, jobTime, fileHdr, fileCollector, user.getOwner(), isOverwrite, dedupMetaData);
                occupied += currBytes;

                boolean outOfSharedQuota = false;
                boolean isSharedQuota = false;
                com.ixdaria.afc.cpf.User afcUser = ServerContext.getUserStore().getUser(user.getName());
                if (afcUser != null)
                {
                    SharedQuotaPolicy sharedQuotaPolicy = afcUser.getSharedQuotaPolicy();
                    if (sharedQuotaPolicy != null && sharedQuotaPolicy.isEnable())
                    {
                        isSharedQuota = true;

                        long usage = ServerContext.getSharedQuotaManager().getSharedQuotaUsage(afcUser, sharedQuotaPolicy);
                        // getSharedQuota is in GB and is converted with long arithmetic. A 2 GB
                        // quota is 2 × 1024³ = 2,147,483,648 bytes. Usage of 1,500,000,000 plus
                        // occupied of 700,000,000 gives 2,200,000,000, which is over that, so
                        // outOfSharedQuota becomes true.
                        long finalTotalUsage = usage + occupied;
                        // shared quota is given in GB
                        if (finalTotalUsage > (sharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L))
                        {
                            outOfSharedQuota = true;
                        }
                    }
                }

                // OutOfQuota and the group-quota exceptions, whatever raises them, are rethrown by
                // the handlers below and end the whole batch rather than one file.
                checkQuota(quota, occupied, outOfSharedQuota, isSharedQuota, user, fileHdr.getFileName(), fileHdr.getType(), backupSetName, jobTime, obmVersion, fileCollector, true, true, fileHdr);

                checkStatus(user, fileHdr.getFileName(), fileHdr.getType(), backupSetName, jobTime, fileCollector, true, true, fileHdr);

                if (bSet != null)
                {
                    // finish is called before updateBackupJob reads the collector and before its
                    // errors are listed.
                    fileCollector.finish();

                    // The job time passed here keeps the first 11 characters of jobTime and
                    // replaces the rest with "00-00-00", the same form used when logging errors
                    // below.
                    dbsManager.updateBackupJob(user, backupSetName, jobTime.substring(0, 11) + "00-00-00", fileCollector, true, obmVersion, ip, destinationID);

                    ArrayList errs = fileCollector.getErrors();

                    // Each collector error is both logged as a backup error and returned to the
                    // client through result.
                    for (int j = 0; j < errs.size(); j++)
                    {
                        Exception ex = (Exception) errs.get(j);

                        ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetName, jobTime, ex.getMessage(), true, obmVersion, ip, destinationID);

                        result.addMsg(ex.getMessage());
                    }

                }
                else
                {
                    // This IOException is caught by the generic handler below, so a missing backup
                    // set is reported once per file rather than ending the loop.
                    throw new IOException("Backup Set [" + backupSetName + "] not found for user '" + user.getName() + "'");
                }

            }
            catch (BdbStateException ex)
            {
                // decrement sequence
                decrementSeq(param);

                // With the sequence decremented, doPost answers retry and the resent block passes
                // checkSeq again.
                throw new BlockBeingProcessed();
            }
            catch (OutOfQuota ex)
            {

                // The error is logged with the truncated job time, then rethrown as a fresh
                // OutOfQuota so doPost writes the quota reply.
                String errorDate = jobTime.substring(0, 11) + "00-00-00";

                ServerContext.getSystemLog().logBackupError(user.getHomeDir(),
                        user.getName(),
                        user.getOwner(),
                        user.getLongLoginName(),
                        backupSetName,
                        errorDate,
                        "Quota Exceeded",
                        true,
                        obmVersion,
                        ip,
                        destinationID);
                throw new OutOfQuota("Quota Exceeded");

            }
            catch (ObcRequest.OutOfGroupQuota ex)
            {

                String errorDate = jobTime.substring(0, 11) + "00-00-00";

                ServerContext.getSystemLog().logBackupError(user.getHomeDir(),
                        user.getName(),
                        user.getOwner(),
                        user.getLongLoginName(),
                        backupSetName,
                        errorDate,
                        "Quota Exceeded",
                        true,
                        obmVersion,
                        ip,
                        destinationID);
                // The logged text reads "Quota Exceeded" in all three quota cases, while the
                // rethrown message tells individual and total group quota apart.
                throw new OutOfGroupQuota("Individual Group Quota Exceeded");

            }
            catch (ObcRequest.OutOfGroupTotalQuota ex)
            {
                String errorDate = jobTime.substring(0, 11) + "00-00-00";

                ServerContext.getSystemLog().logBackupError(user.getHomeDir(),
                        user.getName(),
                        user.getOwner(),
                        user.getLongLoginName(),
                        backupSetName,
                        errorDate,
                        "Quota Exceeded",
                        true,
                        obmVersion,
                        ip,
                        destinationID);
                throw new OutOfGroupTotalQuota("Group Quota Exceeded");
            }
            catch (SuspendedUserException ex)
            {

                String errorDate = jobTime.substring(0, 11) + "00-00-00";

                ServerContext.getSystemLog().logBackupError(user.getHomeDir(),
                        user.getName(),
                        user.getOwner(),
                        user.getLongLoginName(),
                        backupSetName,
                        errorDate,
                        ex.getMessage(),
                        true,
                        obmVersion,
                        ip,
                        destinationID);

                // A new exception carrying only the user name replaces the caught one, after its
                // message has been logged.
                throw new SuspendedUserException(user.getName());

            }
            catch (UserLockedException ex)
            {

                String errorDate = jobTime.substring(0, 11) + "00-00-00";

                ServerContext.getSystemLog().logBackupError(user.getHomeDir(),
                        user.getName(),
                        user.getOwner(),
                        user.getLongLoginName(),
                        backupSetName,
                        errorDate,
                        ex.getMessage(),
                        true,
                        obmVersion,
                        ip,
                        destinationID);

                throw new UserLockedException(user.getName());

            }
            catch (Exception ex)
            {

                // Any other failure is logged twice, as a service error and as a backup error, and
                // its message is added to result. The loop then moves on to the next file header.
                ServerContext.getSystemLog().logException("[CdpMovedFileRqt.doCdpMovedFiles] ", ex, sLog, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);

                String errorDate = jobTime.substring(0, 11) + "00-00-00";

                ServerContext.getSystemLog().logBackupError(user.getHomeDir(),
                        user.getName(),
                        user.getOwner(),
                        user.getLongLoginName(),
                        backupSetName,
                        errorDate,
                        ex.getMessage(),
                        true,
                        obmVersion,
                        ip,
                        destinationID);
                result.addMsg(ex.getMessage());

            }
        }
    }

    /**
     * Whether this request is rejected while the server is stopping.
     *
     * @return boolean
     */
    protected boolean canInterruptBackup()
    {
        // Returning false means doPost never rejects this request because the server is stopping.
        return false;
    }

    /**
     * Passed to appendBackupData as its dedup flag, so metadata dedup is off in this class.
     */
    protected boolean isDedup()
    {
        return false;
    }
}

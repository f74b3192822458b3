/*
 * Handles the client's end-of-backup POST: doPost parses the body into a Param, removes the
 * request sequence, runs doEndBackup and replies OK, or logs and replies with an error.
 * doEndBackup logs the user in, records the verified client version, ends the backup job in the
 * database and purges the job from the backup file manager. It then moves the destination's last
 * backup start time forward when this job is newer, and once the job scheduler has no pending
 * summary for the job, clears that summary and ends the "Backup Operation" the block handlers
 * logged. Errors after login are written to the user's backup log and rethrown.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EndBackupRqt
    extends ObcRequest
{
    public void doPost(HttpServletRequest req, HttpServletResponse res)
    {
        try
        {
            ObcRequest.Result result = new ObcRequest.Result();
            res.setContentType("text/html");

            InputStream in = null;
            Param param = null;

            if (DebugFlags.lbDebug)
            {
                ServerConfig.getSystemLogger().logInfo("[Debug:UserLock] EndBackupRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
            }
            // Unlike the block handlers there is no throttling or retry here; any parse failure is
            // logged and answered with an error reply.
            try
            {
                in = new BufferedInputStream(req.getInputStream());
                param = new RequestBlock().get(in);
            }
            catch (Exception e)
            {
                ServerConfig.getSystemLogger().logError("[EndBackupRqt]", e, "", "", SystemLog.Type.V6ServiceError);
                
                if (in != null)
                    in.close();
                
                replyError(res, e);
                return;
            }
            finally
            {
                if (in != null) in.close();
            }
            try
            {
                // The sequence is removed before the job is ended, so it is gone even if
                // doEndBackup then fails.
                removeSeq(param);
                doEndBackup(param, req);
                replyOK(res);
            }
            catch (Exception e)
            {
                // param is non-null here because a parse failure returned earlier.
                ServerConfig.getSystemLogger().logError("[EndBackupRqt]", e, param.getLoginName(), "", SystemLog.Type.V6ServiceError);
                replyError(res, e);
            }
        }
        catch (Throwable t)
        {
            // Rethrows checked throwables unchanged without declaring them.
            throw sneakyThrow(t);
        }
    }

    /**
     * Ends one backup job for the user; login, job end and purge must all succeed before the
     * destination statistics and job summary are touched.
     */
    public void doEndBackup(Param param, HttpServletRequest req)
    {
        DbsManager dbsManager = ServerConfig.getDbsManager();
        String sLoginName = param.getLoginName();

        if (DebugFlags.performanceDebug)
        {
            ServerConfig.getSystemLogger().logInfo("[Performance Debug] EndBackupRqt begin." +
                    " LoginName=" + sLoginName +
                    " " + DateUtil.formatDate(new java.util.Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "", SystemLog.Type.V6ServiceInfo);
        }
        String sPassword = param.getPassword();

        String sSubAdminHostname = getSubAdminHostname(req, param);
        
        String sBackupSet = param.getBackupSet();
        // The job name is also the log file name and is parsed below as a start time in the form
        // yyyy-MM-dd-HH-mm-ss.
        String sLogFile = param.getJobName();
        // The "others" field of the request carries the log summary passed to endBackupJob.
        String sLogSummary = param.getOthers();

        User user = null;
        String sClientVersion = getMajorVersion(req.getServletPath()) + "." + req.getParameter("ver");
        String sOBMHost = Util.getHost(req);
        // Stays empty when the set is not found, which skips the statistics update below.
        String sDestinationID = "";

        try
        {
            user = dbsManager.loginUser(sLoginName, sPassword,
                                        ServerConfig.getUserResolver().resolveLoginKey(sSubAdminHostname, sLoginName));
            BackupSet bs = user.getBackupSet(sBackupSet);
            if (bs != null)
            {
                sDestinationID = getDestinationID(bs);
            }

            // The client version, major version plus "." plus the "ver" parameter, is recorded for
            // the set before the job is ended.
            MigrationUtil.updateVerifiedClientVersion(user, sBackupSet, sClientVersion, "Backup", SystemLog.Type.V6ServiceError);
            dbsManager.endBackupJob(user, sBackupSet, sLogFile, sLogSummary, sClientVersion, sOBMHost, false, sDestinationID, false, Util.getRequestHost(req));
            String sHomeDir = user.getHomeDir();
            BackupFileManager bfsManager = ServerConfig.getBfsManager();
            bfsManager.purgeBackupJob(sHomeDir, sBackupSet, sLogFile);
            if (bs != null && sDestinationID != null && !"".equals(sDestinationID))
            {
                AbstractDestination destination = bs.getDestinationSettings().getDestination(sDestinationID);
                Statistics stat = destination != null ? destination.getStatistics() : null;
                if (stat != null)
                {
                    String sLastBackupJobID = stat.getLastBackupJobID();
                    // Job IDs in this fixed-width, most-significant-first format compare as
                    // strings in time order, so the start time is only considered when no earlier
                    // job is recorded or the stored one is older.
                    if (sLastBackupJobID == null || "".equals(sLastBackupJobID) || sLastBackupJobID.compareTo(sLogFile) < 0)
                    {
                        TimeZone tz = com.ixdaria.obs.core.cxp.DestinationUtil.getTimeZone(user, bs);
                        // The job name is read as a date in the time zone DestinationUtil gives
                        // for this user and set.
                        Date jobStartTime = DateUtil.parseDate(sLogFile, "yyyy-MM-dd-HH-mm-ss", Locale.getDefault(), tz);
                        long lastBackupStartTime = stat.getLastBackupStartTime();
                        // The stored start time only ever moves forward.
                        if (jobStartTime.getTime() > lastBackupStartTime)
                            stat.setLastBackupStartTime(jobStartTime.getTime());
                    }
                }
            }
            
            if (DebugFlags.performanceDebug)
            {
                ServerConfig.getSystemLogger().logInfo("[Performance Debug] EndBackupRqt search start." +
                        " LoginName=" + sLoginName +
                        " " + DateUtil.formatDate(new java.util.Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "", SystemLog.Type.V6ServiceInfo);
            }
            // Summary and operation are closed only when no summary is pending for this login, set
            // and job.
            if (!ServerConfig.getJobScheduler().hasPendingJobSummary(sLoginName, sBackupSet, sLogFile))
            {
                if (DebugFlags.performanceDebug)
                {
                    ServerConfig.getSystemLogger().logInfo("[Performance Debug] EndBackupRqt search end." +
                            " LoginName=" + sLoginName +
                            " " + DateUtil.formatDate(new java.util.Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "", SystemLog.Type.V6ServiceInfo);
                }

                ServerConfig.getJobScheduler().clearJobSummary(user, sBackupSet, sLogFile);

                ServerConfig.getOperationTxnManager().endOperation(user.getLongLoginName(), sBackupSet, "Backup Operation");
            }

            if (DebugFlags.performanceDebug)
            {
                ServerConfig.getSystemLogger().logInfo("[Performance Debug] EndBackupRqt end." +
                        " LoginName=" + sLoginName +
                        " " + DateUtil.formatDate(new java.util.Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), "", "", SystemLog.Type.V6ServiceInfo);
            }
        }
        catch (Exception e)
        {
            // user is null when login itself failed, so there is no backup log to write to.
            if (user != null)
                ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sLogFile, e.getMessage(), sClientVersion, sOBMHost, sDestinationID);

            // Rethrown so doPost logs it and sends an error reply.
            throw e;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The unchecked cast rethrows any throwable without a throws clause; the method never
        // returns.
        throw (T) t;
    }
}

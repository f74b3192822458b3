/*
 * Marks the start of a CDP backup job for an authenticated, unlocked user and records it. doPost
 * parses the body, calls CdpLogStartBackup, and replies OK, no-such-user, user-locked or error,
 * while an outer catch logs anything left over so no exception leaves doPost. CdpLogStartBackup
 * checks the lock, authenticates, and may save a computer profile. Then, in order, it updates the
 * FBS access record on a matching host, starts the CDP backup, stamps the destination statistics,
 * flags the job running and logs its start. On failure it writes a CDP error entry with the client
 * details and rethrows.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.util.survey.CompInfo;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CdpLogStartBackupRqt extends ObcRequest
{
    /**
     * This doPost declares no throws and catches every exception itself, so failures while closing
     * streams are logged rather than thrown.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        Result result = new Result();
        Param param = null;
        Writer out = null;

        try
        {
            InputStream in = null;
            try
            {
                in = new BufferedInputStream(request.getInputStream());
                param = new RequestBlock().get(in);
            }
            catch (Exception e)
            {
                // Silently log this exception
                ServerContext.getLogManager().logException("[CdpLogStartBackupRqt]", e, param != null ? param.getLoginName() : "", "", SystemLog.Type.V6ServiceError);
                // A parse failure is only logged, and the method returns without writing any
                // reply; the content type has not been set yet at this point.
                return;
            }
            finally
            {
                if (in != null)
                    in.close();
            }

            response.setContentType("text/html");

            try
            {
                ServletOutputStream ostr = response.getOutputStream();
                out = new OutputStreamWriter(ostr, "UTF8");

                CdpLogStartBackup(param, out, request);

                writeOK(out);
            }
            catch (AccessDeniedException ade)
            {
                ServerContext.getLogManager().logMessage("[CdpLogStartBackupRqt] No such user, " + param.getLoginName(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
                writeNoSuchUser(out);
                return;
            }
            catch (UserLockedException ule)
            {
                // A locked user gets its own reply, separate from the no-such-user reply given on
                // access denial.
                ServerContext.getLogManager().logMessage("[CdpLogStartBackupRqt]" + ule.getMessage(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
                writeUserLocked(out);
                return;
            }
            catch (Exception e)
            {
                ServerContext.getLogManager().logException("[CdpLogStartBackupRqt]", e, param.getLoginName(), "", SystemLog.Type.V6ServiceError);
                writeError(out, e);
            }
            finally
            {
                if (out != null)
                    out.close();
            }
        }
        catch(Exception e)
        {
            ServerContext.getLogManager().logException("[CdpLogStartBackupRqt]", e, param.getLoginName(), "", SystemLog.Type.V6ServiceError);
        }
    } //end do post
    
    public void CdpLogStartBackup(Param param, Writer out, HttpServletRequest request) {
        // Taken before any database work; it becomes the recorded CDP start time and the StartTime
        // shown in the failure message.
        long start = System.currentTimeMillis();
        // Remote address and port joined as host:port, used for the FBS access record and the
        // failure message.
        String clientAddress = Util.getRemoteAddr(request) + ":" + Integer.toString(request.getRemotePort());
        
        DbsManager dbsMgr = ServerContext.getDbsManager();

        String loginName = param.getLoginName();
        String passwd = param.getPassword();

        String hostname = getSubAdminHostname(request, param);

        String groupName = ServerContext.getSubAdminManager().getGroupName(hostname, loginName);
        // The lock check runs before the password check, so a locked user is refused with
        // UserLockedException whatever password was sent.
        dbsMgr.checkUserLocked(loginName, groupName);

        User user = dbsMgr.authenticateUser(loginName, passwd, groupName);

        String backupSetID = param.getBackupSet();

        String backupJob = param.getJobName();
        // The first 11 characters of the job name followed by 00-00-00; a name shorter than 11
        // characters makes substring throw.
        String backupTime = backupJob.substring(0, 11) + "00-00-00";

        String servletPath = request.getServletPath();
        String clientVer = getMajorVersion(servletPath);
        clientVer += "." + request.getParameter("ver");

        String ip = Util.getHost(request);

        // Saving the profile is optional and best-effort: without an infoID nothing is saved, and
        // any failure while building or saving CompInfo is swallowed so it never stops the backup
        // start.
        String infoID = param.getInfoID();
        // create profile only if infoID available
        if (infoID != null && infoID.length()>0)
        {
            try
            {
                CompInfo ci = new CompInfo(param.getOS(), param.getCpu(), param.getRam(), param.getVendor(), param.getTimezone());
                ServerContext.saveCompInfo(infoID, ci);
            }
            catch(Exception e)
            {
                // ignore
            }
        }

        String databaseNames = param.getDatabaseNames();
        String publicFolderNames = param.getPublicFolderNames();
        
        BackupSet backupSet = user.getBackupSet(backupSetID);
        String destinationID = "";
        if(backupSet != null)
            destinationID = getDestinationID(backupSet);
        
        try
        {
            long lastAccessTime = System.currentTimeMillis();

            // only on the free service host with FBS in use
            if(ServerContext.getServerInfo().getHostname().startsWith("free.server.example") && ServerContext.getSystemSettings().isUseFbs())
            {
                dbsMgr.updateFbsLastAccess(loginName, lastAccessTime, backupSetID, backupJob, clientAddress, clientVer, true, user, ip, destinationID);
            }

            // Starts the CDP backup with the database and public folder names from the request,
            // the client host, the destination and the request's own remote address.
            dbsMgr.startCdpBackup(user, backupSetID, backupTime, true, clientVer, "", databaseNames, publicFolderNames, ip, destinationID, request.getRemoteAddr());

            if (user.getBackupSet(backupSetID) != null)
            {
                // Starts as a new Statistics object; the destination's existing statistics are
                // used only when the set exists and a destination ID was found.
                Statistics stats = new Statistics();
                if(backupSet != null && !"".equals(destinationID))
                    stats = backupSet.getDestinationSettings().getDestination(destinationID).getStatistics();
                stats.setLastCdpBackupStartTime(start);
                // The statistics are written back only when a destination ID exists; otherwise the
                // new start time is set on an object that is then dropped.
                if(!"".equals(destinationID))
                    backupSet.getDestinationSettings().getDestination(destinationID).setStatistics(stats);
            }


            // The job is flagged as running only after the backup start and the statistics update,
            // and the job start log entry comes after that.
            dbsMgr.setBackupJobRunning(user, backupSetID, backupJob, true);
            dbsMgr.logBackupJobStart(user.getHomeDir(), user.getName(), user.getOwner(), backupSetID, backupTime, true);
        }
        catch (Exception e)
        {
            String msg = e.getMessage();
            // If the backup set does not exist, only its ID is shown.
            BackupSet detailedSet = user.getBackupSet(backupSetID);
            String detailedBackupSet = detailedSet != null ? detailedSet.getName() + " (" + backupSetID + ")" : backupSetID;
            long currentTime = System.currentTimeMillis();

            String pattern = "yyyy-MM-dd HH:mm:ss";
            String startBackupTime = DateUtil.format(new Date(start), pattern);
            String curTime = DateUtil.format(new Date(currentTime), pattern);

            // In MessageFormat, two single quotes print one literal quote, and placeholder {6} is
            // the client address, which is passed last but appears first in the text.
            String reason = "[CdpLogStartBackupRqt] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''. Client agent will retry shortly.";
            
            String info = MessageFormat.format(reason, loginName, detailedBackupSet, backupJob, startBackupTime, curTime, msg, clientAddress);
            // The failure goes to the user's CDP error log with the formatted details before the
            // exception is rethrown, so doPost still sends the reply that matches the exception's
            // type.
            ServerContext.getLogManager().logCdpError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSetID, backupTime, info, true, clientVer, ip, destinationID);

            throw e;
        }
    }
}

/*
 * Handles a client's notice that a backup job is starting. doPost decodes the posted request block
 * into a Param, and logStartBackup logs the user in, checks the backup set and records the start
 * with several server services. doPost then answers with OK, a user-locked reply or an error.
 * Exceptions raised after the backup set lookup go to the backup failure log before they are
 * rethrown to doPost. The tracker entry opened here under the long login name, the set and "Backup
 * Operation" is the one LogWarnRqt ends.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cop.opn.OpnBackup;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.ClusterBackupInfo;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.util.survey.CompInfo;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogStartBackupRqt extends ObcRequest
{
   public LogStartBackupRqt()
   {
   }

   public void doPost(HttpServletRequest request, HttpServletResponse response)
   {
      ObcRequest.Result result = new ObcRequest.Result();

      try
      {
         // Process input
         InputStream in = null;
         // Extra trace of the handling thread, written only when user-lock debugging is switched
         // on.
         if (DebugConfig.userLockDebug)
         {
            ServerContext.getSystemLog().logInfo("[Debug:UserLock] LogStartBackupRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
         }

         ObcRequest.Param param;
         try
         {
            in = new BufferedInputStream(request.getInputStream());
            RequestBlock requestBlock = new RequestBlock();
            // If the block cannot be read, the error is logged and the method returns without
            // writing any response body; the content type below is not set either.
            param = requestBlock.get(in);
         }
         catch (Exception e)
         {
            ServerContext.getSystemLog().logError("[LogStartBackupRqt]", e, "", "", SystemLog.Type.V6ServiceError);

            if (in != null)
            {
               in.close();
            }
            return;
         }
         finally
         {
            if (in != null)
            {
               in.close();
            }
         }

         response.setContentType("text/html");

         // Process the request
         OutputStream out = null;
         Writer writer = null;
         try
         {
            out = response.getOutputStream();
            writer = new OutputStreamWriter(out, "UTF8"); //$NON-NLS-1$
            logStartBackup(param, writer, request);
            writeOK(writer);
         }
         catch (UserLockedException e)
         {
            ServerContext.getSystemLog().logInfo("[LogStartBackupRqt]" + e.getMessage(), "", "", SystemLog.Type.V6ServiceInfo);
            writeUserLocked(writer);
            return;
         }
         catch (Exception e)
         {
            // param is non-null here, because a failed read returned earlier, so the login name
            // can be attached to the log entry.
            ServerContext.getSystemLog().logError("[LogStartBackupRqt]", e, param.getLoginName(), "", SystemLog.Type.V6ServiceError);
            writeError(writer, e);
            return;
         }
         finally
         {
            // The writer is closed before the raw stream so that its buffered UTF-8 output is
            // flushed first.
            if (writer != null)
            {
               writer.close();
            }
            if (out != null)
            {
               out.close();
            }
         }
      }
      catch (Exception e)
      {
         ServerContext.getSystemLog().logError("[LogStartBackupRqt]", e, "", "", SystemLog.Type.V6ServiceError);
      }
   }

   public static String getRunVersion(HttpServletRequest req)
   {
      String majorVersion = null;
      String servletPath = req.getServletPath();
      majorVersion = getMajorVersion(servletPath);

      String ver = req.getParameter("ver"); //$NON-NLS-1$
      if (ver == null || "".equals(ver))
      {
         ver = "0.0.0"; //$NON-NLS-1$
      }

      return majorVersion + "." + ver; //$NON-NLS-1$
   }

   /**
    * Order matters: the login host is resolved and stored before loginUser, the backup set is
    * checked before any start is recorded, and resetRunBackup runs before user.write().
    */
   public void logStartBackup(ObcRequest.Param param, Writer out, HttpServletRequest req) throws Exception
   {
      DbsManager dbsmgr = ServerContext.getDbsManager();
      String login = param.getLoginName();
      String password = param.getPassword();
      String backupSet = param.getBackupSet();
      String jobName = param.getJobName();
      String skipBackup = param.getSkipBackup();
      String backupJobMode = param.getBackupJobMode();
      String resolverHostname = getSubAdminHostname(req, param);
      // The login host comes from the sub-admin hostname via the login resolver and is set on the
      // DbsManager before loginUser receives it.
      String loginHost = ServerContext.getLoginResolver().resolve(resolverHostname, login);
      dbsmgr.setLoginHost(login, loginHost);
      String infoID = param.getInfoID();
      // Computer info is optional; any failure while building or saving it is ignored, so a bad
      // survey record never blocks the backup start.
      if (infoID != null && infoID.length() > 0)
      {
         try
         {
            CompInfo info = new CompInfo(param.getOS(), param.getCpu(), param.getRam(), param.getVendor(), param.getTimezone(), getRunVersion(req));
            ServerContext.saveCompInfo(infoID, info);
         }
         catch (Exception e)
         {
         }
      }

      String dbName = param.getDatabaseNames();
      String pubFldNames = param.getPublicFolderNames();

      // Login and the IP check sit outside the try below, so their exceptions reach doPost without
      // a backup failure log entry.
      User user = dbsmgr.loginUser(login, password, true, loginHost);
      String ip = Util.getRemoteAddr(req);
      checkRequestIP(user, ip);

      String majorVersion = getMajorVersion(req.getServletPath());
      String ver = req.getParameter("ver"); //$NON-NLS-1$
      // This joins the major version and the raw ver parameter, with no "0.0.0" fallback. It goes
      // to startBackup and to the failure log.
      String runVersion = majorVersion + "." + ver; //$NON-NLS-1$

      String hostname = Util.getHost(req);
      BackupSet bkSet = user.getBackupSet(backupSet);
      // destID stays empty when the set is unknown, and that empty value is what the failure log
      // receives.
      String destID = ""; //$NON-NLS-1$
      if (bkSet != null)
      {
         destID = getDestinationID(bkSet);
      }

      try
      {
         //Check runVersion
         if (bkSet != null && isRunVersionLater(bkSet.getClientVersion(), "7.0.0.0")) //$NON-NLS-1$
         {
            String newRunVersion = "Skip Backup due to outdated client version." //$NON-NLS-1$
                                   + " Please upgrade to the latest version." //$NON-NLS-1$
                                   + " User=" + login //$NON-NLS-1$
                                   + " BackupSet=" + bkSet.getName() + " (" + bkSet.getID() + ")."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            throw new BackupSetException(newRunVersion);
         }

         //skip backup
         boolean skip = false;
         // The skip check comes before the missing-set check, so a skip request succeeds even for
         // an unknown set. It returns before anything is recorded, and doPost still replies OK.
         if ("y".equalsIgnoreCase(skipBackup)) //$NON-NLS-1$
         {
            skip = true;
            String msg = MessageFormat.format("[LogStartBackupRqt] Skip Backup for User=''{0}'' Owner=''{1}'' BackupSet=''{2}''."
                                              , new Object[]{login, user.getOwner(), user.getBackupSet(backupSet)}); //$NON-NLS-1$
            ServerContext.getSystemLog().logInfo(msg, login, "", SystemLog.Type.V6ServiceInfo); //$NON-NLS-1$
            return; //skip all next actions if skip = true
         }

         if (bkSet == null)
         {
            throw new BackupSetException("Backup set not found. User=" + login + " BackupSet=" + backupSet + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
         }

         String reqIP = Util.getRemoteAddr(req) + ":" + Integer.toString(req.getRemotePort()); //$NON-NLS-1$
         long time = System.currentTimeMillis();

         // recordStartBackup runs only on servers whose hostname has this prefix and when isUseFbs
         // is true; skip is always false by this point because the skip branch returned.
         if (ServerContext.getServerInfo().getHostname().startsWith("free.backup.example") && ServerContext.getSystemConfig().isUseFbs()) //$NON-NLS-1$
         {
            dbsmgr.recordStartBackup(login, time, backupSet, jobName, reqIP, runVersion, skip, user, hostname, destID);
         }
         // Opens the tracker entry that LogWarnRqt later ends with the same long login name, set
         // and label.
         ServerContext.getOperationTracker().start(user.getLongLoginName(), backupSet, OpnBackup.class.getName(), "Backup Operation"); //$NON-NLS-1$
         dbsmgr.startBackup(user, backupSet, jobName, runVersion, backupJobMode, dbName, pubFldNames, hostname, destID, req.getRemoteAddr(), false, false);
         dbsmgr.updateBackupJob(user, backupSet, jobName, false);

         ClusterBackupInfo clusterBackupInfo = null;
         // If the cluster info lookup fails, clusterBackupInfo stays null, and resetRunBackup then
         // leaves the run-backup setting enabled whenever a hostname is present.
         if (bkSet.isCluster())
         {
            try
            {
               clusterBackupInfo = ServerContext.getDbsManager().getClusterInfo(backupSet, destID, jobName, login);
            }
            catch (Exception ex)
            {
            }
         }
         
         //reset bkSet if it is cluster backup and remote backup
         resetRunBackup(bkSet, hostname, clusterBackupInfo);
         
         // Written after resetRunBackup so that any change to the run-backup setting is already
         // applied when the user is written.
         user.write();

         // The same timestamp taken above is passed here as a decimal string.
         ServerContext.getBackupJobService().recordStart(user, backupSet, Long.toString(time), jobName);

         ServerContext.getJobStateManager().clearStart(user.getHomeDir(), backupSet, jobName);
      }
      catch (Exception e)
      {
         // Logs the failure with the run version, host and destination, then rethrows it so doPost
         // can choose the user-locked or error reply.
         ServerContext.getSystemLog().logBackupFailure(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, e.getMessage(), runVersion, hostname, destID);
         throw e;
      }
   }
   
   /**
    * Disables the run backup setting of bkSet; for a cluster backup set only
    * once every scheduled host has started the backup
    *
    * @param bkSet The BackupSet
    */
   private void resetRunBackup(BackupSet bkSet, String hostname, ClusterBackupInfo clusterBackupInfo)
   {
      // A set that is not a cluster set, or a request with no hostname, has its setting disabled
      // immediately.
      if (bkSet.isCluster() && hostname != null && !"".equals(hostname))
      {
         if (clusterBackupInfo == null)
         {
            return;
         }
         
         String[] schedby = BackupSet.parseScheduleHost(clusterBackupInfo.getScheduleHost());
         // With a single scheduled host there is nothing to wait for.
         if (schedby.length == 1)
         {
            bkSet.getRunBackupSettings().setEnabled(false);
            return;
         }

         String oldRunRemoteBackupHosts = clusterBackupInfo.getStartHosts();
         // The host is appended only if it is not already listed, so a repeated start from one
         // host cannot inflate the count below.
         if (!hasRunRemoteBackup(BackupSet.parseScheduleHost(oldRunRemoteBackupHosts), hostname))
         {
            updateStartHosts(oldRunRemoteBackupHosts, hostname, clusterBackupInfo);
         }
         
         String[] newRunBackupHosts = BackupSet.parseScheduleHost(clusterBackupInfo.getStartHosts());
         // Only counts are compared. For example, with scheduled hosts [nodeA, nodeB] and start
         // hosts "nodeA", a start from nodeB makes "nodeA,nodeB", 2 equals 2, and the setting is
         // disabled.
         if (schedby.length == newRunBackupHosts.length)
         {
            bkSet.getRunBackupSettings().setEnabled(false);
         }
      }
      else
      {
         bkSet.getRunBackupSettings().setEnabled(false);
      }
   }

   /**
    * Check if hostname has already run remote backup
    *
    * @return boolean Check hostnames contain in hosts ignore case
    */
   private boolean hasRunRemoteBackup(String[] hosts, String hostname)
   {
      boolean flag = false;

      for (int j = 0; j < hosts.length; j++)
      {
         // The match ignores case, so "NodeA" counts as already started when "nodea" is listed.
         if (hosts[j].equalsIgnoreCase(hostname))
         {
            flag = true;
            break;
         }
      }
      return flag;
   }
   
   /**
    * Append hostname to the startHosts
    * 
    * @param oldRunHost String The comma-separated hosts which have already started
    * @param hostname String The new run host name will be append to run hosts
    * @param clusterBackupInfo The cluster backup info to update
    */
   private void updateStartHosts(String oldRunHost, String hostname,  ClusterBackupInfo clusterBackupInfo)
   {
      // A comma is added only after a non-empty list: "" becomes "nodeB", and "nodeA" becomes
      // "nodeA,nodeB".
      if(!"".equals(oldRunHost))
      {
         oldRunHost+=",";
      }    
      clusterBackupInfo.setStartHosts(oldRunHost+hostname);
   }
}

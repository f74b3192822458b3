/*
 * Records a warning that a backup client reports for a job. doPost decodes the request block, and
 * doLogWarn writes the warning to the backup warning log and ends the "Backup Operation" tracker
 * entry for the user and set. The reply is OK, or an error carrying the exception. If the block
 * cannot be read, replyError answers before any processing.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogWarnRqt extends ObcRequest
{
   public LogWarnRqt()
   {
   }

   public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
   {
      ObcRequest.Result result = new ObcRequest.Result();
      Writer writer = null;
      InputStream in = null;
      response.setContentType("text/html");

      if (DebugConfig.userLockDebug)
      {
         ServerContext.getSystemLog().logInfo("[Debug:UserLock] LogWarnRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
      }

      // get input
      ObcRequest.Param param;
      try
      {
         in = new BufferedInputStream(request.getInputStream());
         RequestBlock requestBlock = new RequestBlock();
         param = requestBlock.get(in);
      }
      catch (Exception e)
      {
         if (in != null)
         {
            in.close();
         }
         replyError(response, e);
         return;
      }
      finally
      {
         if (in != null)
         {
            in.close();
         }
      }

      // process the request
      try
      {
         writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
         doLogWarn(param, request);
         writeOK(writer);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         // Processing failures are printed, logged at info level under the login name, and sent
         // back through writeError.
         ServerContext.getSystemLog().logInfo("[LogErrorRqt] user = " + param.getLoginName() + ", error = " + e.getMessage(), param.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
         writeError(writer, e);
      }
      finally
      {
         if (writer != null)
         {
            writer.close();
         }
      }
   }

   public void doLogWarn(ObcRequest.Param param, HttpServletRequest req)
   {
      DbsManager dbsmgr = ServerContext.getDbsManager();
      String login = param.getLoginName();
      String password = param.getPassword();
      String resolverHostname = getSubAdminHostname(req, param);
      // The user is looked up with the host resolved from the sub-admin hostname; any exception
      // from here on reaches doPost's catch.
      User user = dbsmgr.findUser(login, password, ServerContext.getLoginResolver().resolve(resolverHostname, login));
      String backupSet = param.getBackupSet();
      String jobName = param.getJobName();
      // The warning text is carried in the request's others field.
      String msg = param.getOthers();
      String majorVersion = getMajorVersion(req.getServletPath());
      String ver = req.getParameter("ver"); //$NON-NLS-1$
      String runVersion = majorVersion + "." + ver; //$NON-NLS-1$
      String hostname = Util.getHost(req);
      BackupSet bkSet = user.getBackupSet(backupSet);
      String destID = ""; //$NON-NLS-1$
      // If the set is unknown, the warning is still logged, with an empty destination ID.
      if (bkSet != null)
      {
         destID = getDestinationID(bkSet);
      }

      ServerContext.getSystemLog().logBackupWarning(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, jobName, msg, runVersion, hostname, destID);

      // Ends the tracker entry that LogStartBackupRqt opened with the same long login name, set
      // and label.
      ServerContext.getOperationTracker().end(user.getLongLoginName(), backupSet, "Backup Operation"); //$NON-NLS-1$
   }
}

/*
 * Ends a client's restore job and replies with a short text status. execute checks login, password
 * and restore job, then authenticates the user and ends the restore job in the database manager.
 * It logs the restore end with the backup set and destination names, writes <OK/> and saves the
 * user. When a backup set ID was sent, it also closes the restore job in the backup file manager
 * and ends the restore operation for that set. Any exception becomes an <Err> element with the
 * message or class name; unlike the file restore reply, there is no status prefix.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EndRestore
  extends AbstractRestore
{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    try
    {
      response.setContentType("text/plain");
      
      OutputStream outputStream = response.getOutputStream();
      
      String loginName = request.getParameter("LOGIN");
      String password = request.getParameter("PWD");
      String backupSetID = request.getParameter("BSET");
      
      String remoteAddr = Util.getRemoteAddr(request);
      
      String restoreJob = request.getParameter("RJOB");
      
      String serverName = Util.getSubAdminHostName(request);
      // Here the admin name comes from the sub-admin host name rather than the plain server name.
      String adminName = ServerConfig.loadUsersXml().getAdminName(serverName, loginName);
      try
      {
        // backupSetID is not validated, so it may be null or empty in the calls below; only the
        // steps guarded further down skip a null ID.
        if ((loginName == null) || (loginName.equals(""))) {
          throw new IOException("Login name is empty");
        }
        if ((password == null) || (password.equals(""))) {
          throw new IOException("Password is empty");
        }
        if ((restoreJob == null) || (restoreJob.equals(""))) {
          throw new IOException("Restore Job is empty");
        }
        DbsManager dbsManager = ServerConfig.removeUnsafeUserXmlValues();
        User user = dbsManager.getAuthenticatedUser(loginName, password, adminName);
        
        String version = getVersion(request);
        
        dbsManager.endRestoreJob(user, restoreJob, remoteAddr, backupSetID, version);
        
        BackupSet backupSet = user.getBackupSet(backupSetID);
        
        String bsetName = "";
        String destID = "";
        String destName = "";
        if (backupSet != null)
        {
          bsetName = backupSet.getName();
          AbstractDestination dest = DestinationUtil.getDestination(backupSet.getDestinationSettings());
          if (dest != null)
          {
            destID = dest.getID();
            destName = dest.getName();
          }
        }
        // The end time passed is the current time, taken after endRestoreJob has run.
        dbsManager.logRestoreEnd(user.getLongLoginName(), restoreJob, remoteAddr, backupSetID, bsetName, destID, destName, "", version, System.currentTimeMillis(), false, "");
        
        outputStream.write("<OK/>".getBytes());
        
        user.write();
        // Closing the restore job and ending the operation need a backup set ID, so without one
        // the reply is still <OK/> and only the database side is ended.
        if (backupSetID != null)
        {
          ServerConfig.getBfsManager().closeRestoreJob(user.getHomeDir(), backupSetID, restoreJob);
          
          ServerConfig.getOperationTxnManager().endOperation(user.getLongLoginName(), backupSetID, "Restore Operation");
        }
      }
      catch (Exception e)
      {
        String userKey = UserKeyBuilder.appendAdminSuffix(loginName, adminName);
        // Errors here are logged as V6ServiceError, keyed by the login name with the admin suffix
        // appended.
        ServerConfig.getSystemLogger().logError(e, userKey, "", SystemLog.Type.V6ServiceError);
        
        outputStream.write("<Err>".getBytes());
        
        String msg = e.getMessage();
        if (msg == null) {
          outputStream.write(e.getClass().getName().getBytes());
        } else {
          outputStream.write(msg.getBytes());
        }
        outputStream.write("</Err>".getBytes());
      }
      finally
      {
        // The stream is closed on both paths. A failure in close, or an earlier failure in
        // getOutputStream, reaches the outer catch and is rethrown.
        outputStream.close();
      }
      return null;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The erased cast lets T be inferred as RuntimeException at the call site, so checked
    // exceptions escape execute without being declared.
    throw (T) thrown;
  }
}

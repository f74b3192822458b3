/*
 * Closes a restore job at the client's request. execute checks LOGIN, PWD and RJOB, authenticates
 * the user, finishes the job and logs its end with the backup set's name and destination, then
 * writes <OK/>. It saves the user afterwards and, when BSET is given, cleans up restore data and
 * ends the tracked restore operation. Any exception is logged and returned as text in Err tags
 * with no status prefix, and the output stream is closed on every path.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SubAdminManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EndRestore
extends AbstractRestore
{
    @SneakyThrows
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        response.setContentType("text/plain");
        OutputStream out = null;
        out = response.getOutputStream();
        String loginName = request.getParameter("LOGIN");
        String password = request.getParameter("PWD");
        String backupSetId= request.getParameter("BSET");
        String clientIP = Util.getRemoteAddr(request);
        String restoreJobId= request.getParameter("RJOB");
        // The sub-admin host comes from the request through Util, and the main host is then
        // resolved for this login.
        String subAdminHostName = Util.getSubAdminHostName(request);
        String mainSubAdminHostName = ServerContext.getSubAdminManager().getMainSubAdminHostName(subAdminHostName, loginName);
        try
        {
            // Only the first missing parameter is reported; BSET is not required.
            if (loginName == null  ||  loginName.equals(""))
            {
                throw new  IOException("Login name is empty");
            }
            else if (password == null  ||  password.equals(""))
            {
                throw new  IOException("Password is empty");
            }
            else if (restoreJobId == null  ||  restoreJobId.equals(""))
            {
                throw new  IOException("Restore Job is empty");
            }
            else
            {
                DbsManager dbsMgr = ServerContext.getDbsManager();
                // Authentication failures throw and are reported as Err text like any other error.
                User user = dbsMgr.authenticateUser(loginName, password, mainSubAdminHostName);
                String userAgent = getVersion(request);
                dbsMgr.finishRestoreJob(user, restoreJobId, clientIP, backupSetId, userAgent);
                BackupSet bSet = user.getBackupSet(backupSetId);
                String bSetName = "";
                String obsLocationGuid = "";
                String obsLocationName = "";
                // With no matching backup set, the end record is logged with empty name and
                // destination fields.
                if (bSet != null) {
                    bSetName = bSet.getName();
                    AbstractDestination obsDestination =  bSet.getDestinationSettings().getObsDestination();
                    if(obsDestination != null) {
                        obsLocationGuid = obsDestination.getID();
                        obsLocationName = obsDestination.getName();
                    }
                }
                dbsMgr.logRestoreEnd(loginName, restoreJobId, clientIP, mainSubAdminHostName, backupSetId, bSetName, obsLocationGuid, obsLocationName, "", userAgent, System.currentTimeMillis(),false);
                // <OK/> is written before the user is saved and cleanup runs; if either of those
                // throws, an Err element follows the <OK/> in the same response.
                out.write("<OK/>".getBytes());
                user.write();
                // Without BSET, restore cleanup and the operation tracker's end call are both
                // skipped.
                if(backupSetId != null) {
                    ServerContext.getBfsManager().cleanupRestore(user.getHomeDir(), backupSetId, restoreJobId);
                    ServerContext.getOperationTracker().endOperation(user.getLongLoginName(), backupSetId, "Restore Operation");
                }
            }
        }
        catch (Exception Ex)
        {
             ServerContext.getSubAdminManager();
             // The error log uses the main sub-admin host resolved before the try.
             String loginName2 = SubAdminManager.getFullLoginName(loginName, mainSubAdminHostName);
             ServerContext.getErrorLogger().logError(Ex, loginName2, "", SystemLog.Type.V6ServiceError);
             out.write("<Err>".getBytes());
             String msg = Ex.getMessage();
             if(msg == null)
                 out.write(Ex.getClass().getName().getBytes());
              else
                  out.write(msg.getBytes());
             out.write("</Err>".getBytes());
        }
        finally
        {
             out.close();
        }
    return null;
    }
}

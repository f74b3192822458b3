/*
 * Handles the final call of a restore session. It checks the request parameters, authenticates the
 * user, ends the restore job in the database, and logs the end with details of the backup set. It
 * then saves the user record and clears per-job state. On any exception it logs the error and
 * replies with an <Err> element holding the message, or the exception class name when there is no
 * message.
 */
package com.ixdaria.obs.www.restore.obm6;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Closes a restore job. It records the end, frees the job's temporary state and the running
 * operation, then returns "<OK/>".
 */
public class EndRestore extends AbstractRestore
{
	public ActionForward execute(ActionMapping a_mapping, ActionForm a_form, HttpServletRequest a_request, HttpServletResponse a_response) throws Exception
	{
		a_response.setContentType("text/plain");
		OutputStream out = a_response.getOutputStream();

		String loginname = a_request.getParameter("LOGIN");
		String password = a_request.getParameter("PWD");
		String backupSetID = a_request.getParameter("BSET");
		String remoteAddr = Util.getRemoteAddr(a_request);

		String restoreJobID = a_request.getParameter("RJOB");

        String actual_loginname = loginname;
        String subAdminHostName = Util.getSubAdminHostName(a_request);
        // LOGIN is resolved against the sub-admin host name. The raw value is what gets validated
        // and authenticated, and the resolved name is passed alongside it.
        loginname = ServerContext.getUserAccessManager().resolveLoginName(subAdminHostName, loginname);

		try
		{
			if ((actual_loginname != null) && !actual_loginname.equals(""))
			{
				if ((password != null) && !password.equals(""))
				{
					if ((restoreJobID != null) && !restoreJobID.equals(""))
					{
						DbsManager dbsManager = ServerContext.getDbsManager();
						User user = dbsManager.authenticateUser(actual_loginname, password, loginname);
						// Get OBM version
						String strOBMVersion = getVersion(a_request);
						// The job is closed in the database before the end log entry is written.
						// If closing fails, no end entry is logged and no cleanup runs.
						dbsManager.endRestoreJob(user, restoreJobID, remoteAddr, backupSetID, strOBMVersion);

						// Get backupSet property
						BackupSet backupSet = user.getBackupSet(backupSetID);
						String strbackupSetName = "";
						String strobEDestinationID = "";
						String strdesName = "";
						// An unknown or missing BSET leaves the set name and destination fields
						// empty in the end log.
						if(backupSet != null){
						    strbackupSetName = backupSet.getName();
						    strobEDestinationID = backupSet.getDestinationSettings().getObsDestinationID();
						    strdesName = backupSet.getDestinationSettings().getDestination(strobEDestinationID).getName();
						}


						dbsManager.logRestoreEnd(actual_loginname,
												restoreJobID,
												remoteAddr,
												loginname,
												backupSetID,
												strbackupSetName,
												strobEDestinationID,
												strdesName,
												"",
												strOBMVersion);

						// The OK reply is written after user.write() and the cleanup. If either
						// fails, only "<Err>" is returned.
						try {
						    user.write();

						    // Restore-job cleanup and the operation release happen only when BSET
						    // was supplied. Because the release sits in a finally block, the
						    // running operation is ended even when user.write() or the cleanup
						    // throws.
						    if (backupSetID != null) {
						        BfsManager bfsManager = ServerContext.getBfsManager();
						        bfsManager.cleanupRestoreJob(user.getHomeDir(), backupSetID, restoreJobID);
						    }
						} finally {
						    if (backupSetID != null) {
						        ServerContext.getOperationManager().endOperation(user.getLongLoginName(), backupSetID, "Restore Operation");
						    }
						}
						out.write("<OK/>".getBytes());
					}
					else
					{
						throw new IOException("Restore Job is empty");
					}
				}
				else
				{
					throw new IOException("Password is empty");
				}
			}
			else
			{
				throw new IOException("Login name is empty");
			}
		}
		catch(Exception e)
		{
			ServerContext.getUserAccessManager();
			// Errors are logged under a name that combines the raw LOGIN value with the resolved
			// login.
			actual_loginname = UserAccessManager.appendOwnerSuffix(actual_loginname, loginname);
			ServerContext.getSystemLogManager().logError(e, actual_loginname, "", SystemLog.Type.V6ServiceError);

			out.write("<Err>".getBytes());
			String msg = e.getMessage();
			if (msg == null)
			{
				out.write(e.getClass().getName().getBytes());
			}
			else
			{
				out.write(msg.getBytes());
			}
			out.write("</Err>".getBytes());
		}
		finally
		{
			// The response stream is closed on both the success path and the error path.
			out.close();
		}

        return null;
	}

}

/*
 * Walks every user from the user manager and logs each one's home directory, searched across all
 * user home top folders. A start entry and a finish entry bracket the scan. A failure for one user
 * is logged and the scan moves on to the next user. A failure to get the user list is logged as a
 * system error.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.List;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure8 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			ServerContext.getSystemLog().logInfo("[ShowAccess.rescanUserHome] Start to rescan all user home directories",
					"",
					"",
					SystemLog.Type.SystemInfo);
			// The whole user list is fetched up front; if this call throws, no per-user entries
			// are written.
			List<User> userList = ServerContext.getUserManager().getUsers();
			for (User user : userList)
			{
				// The try sits inside the loop so that one user whose home cannot be resolved does
				// not stop the others from being logged.
				try
				{
					String homeDir = user.getHomeDir(ServerContext.getUserHomeFiles(true)); // getHomeDir(true) -> the 007 search form over every user home top folder (as InitFile2.updateInvalidUserIds)
					ServerContext.getSystemLog().logInfo("The user home '" + homeDir + "' of backup user '" + user.getName() + "'",
							"",
							"",
							SystemLog.Type.SystemInfo);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLog().logEvent("[ShowAccess.rescanUserHome] Unable to get user, error = " + e.getMessage(), // logInfo + throwable -> logEvent: the info-level entry with the trace
							e,
							"",
							"",
							SystemLog.Type.GUIConfigError);
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLog().logError("[ShowAccess.rescanUserHome] Unable to rescan user home, error = " + e.getMessage(),
					e,
					"",
					"",
					SystemLog.Type.SystemError);
		}
		finally
		{
			// Placed in finally so the finish entry is written after a failed scan too.
			ServerContext.getSystemLog().logInfo("[ShowAccess.rescanUserHome] Finished to rescan all user home directories",
					"",
					"",
					SystemLog.Type.SystemInfo);
		}
		// Returns no forward; the scan's only output is the log entries.
		return null;
	}
}

/*
 * Ends a restore job over HTTP: it reads the LOGIN, PWD and RJOB parameters, authenticates the
 * user against the owner resolved from the server name, then starts and records the restore job
 * through the DbsManager. The reply is plain text, either "<OK/>" or an "<Err>" element holding
 * the exception message, or the exception class name when there is no message. The response stream
 * is closed in finally, and null is returned because the reply is already written.
 */
package com.ixdaria.obs.www.restore.obm55;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EndRestore extends AbstractRestore
{

	@Override
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/plain");
		OutputStream osResponse = response.getOutputStream();
		String sLoginName = request.getParameter("LOGIN");
		String sPassword = request.getParameter("PWD");
		String remoteIPAddr = com.ixdaria.obs.www.Util.getRemoteAddr(request);
		String restoreJobLogPath = request.getParameter("RJOB");
		// Resolved before the try block so the catch block can still tag its log entry with the
		// owner.
		String ownerAuth = ServerContext.getInstance().resolveServerHost(request.getServerName(), sLoginName);

		try
		{

			// Missing parameters are thrown as IOException so their text reaches the client inside
			// the Err element.
			if (sLoginName == null || sLoginName.equals(""))
			{
				throw new IOException("Login name is empty");
			}
			if (sPassword == null || sPassword.equals(""))
			{
				throw new IOException("Password is empty");
			}
			if (restoreJobLogPath == null || restoreJobLogPath.equals(""))
			{
				throw new IOException("Restore Job is empty");
			}

			DbsManager dbs = ServerContext.getDbsManager();

			User user = dbs.authenticate(sLoginName, sPassword, ownerAuth);

			String version = getVersion(request);

			dbs.startRestoreJob(user, restoreJobLogPath, remoteIPAddr, "", version);
			dbs.recordRestore(sLoginName, restoreJobLogPath, remoteIPAddr, ownerAuth, "", "", "", "", "", version);

			osResponse.write("<OK/>".getBytes());
			// This runs after "<OK/>" is written, so if it throws, the catch block appends an Err
			// element after the OK marker in the same reply.
			user.write();
		}
		catch (Exception e)
		{
			ServerContext.getInstance();
			ServerContext.getSystemLog().log(e, UserAccessManager.appendOwnerSuffix(sLoginName, ownerAuth), "", SystemLog.Type.V6ServiceError);
			osResponse.write("<Err>".getBytes());
			String s = e.getMessage();
			// For an exception with no message, the class name keeps the Err element from being
			// empty.
			if (s == null)
			{
				osResponse.write(e.getClass().getName().getBytes());
			}
			else
			{
				osResponse.write(s.getBytes());
			}
			osResponse.write("</Err>".getBytes());
		}
		finally
		{
			osResponse.close();
		}
		// Returning null tells Struts not to forward, since the body has already been written and
		// closed.
		return null;
	}
}

/*
 * Ends a restore job for an authenticated user, given a login, a Base64 password and a restore job
 * name. It records the session update and a restore log entry, then answers in plain text. The
 * reply is <OK/> when every step succeeds; otherwise it is <Err>message</Err>, with the failure
 * also written to the system log. The output stream is closed in every case where it was opened.
 */
package com.ixdaria.obs.www.restore.obm;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.restore.AbstractRestore;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EndRestore extends AbstractRestore
{
	public EndRestore() { super(); }

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			// ------------------- Const----------------------------
			final String strOK = "<OK/>";
			final String theTag1 = "<Err>";
			final String theTag2 = "</Err>";
			response.setContentType("text/plain");
			OutputStream os = response.getOutputStream();
			// ------------------------------------------------------
			String loginName  = request.getParameter("LOGIN");
			String pwdInBase64format  = request.getParameter("PWD");
			String clientIPValue  = Util.getRemoteAddr(request);
			String restoreJob = request.getParameter("RJOB");
			// ------------------------------------------------------
			String userOwner = ServerContext.getUserAccessManager().getOwner(request.getServerName(), loginName);
			// ------------------------------------------------------
			try
			{
				// The three checks run before authentication, so an empty parameter is reported
				// without touching the database.
				if (loginName == null || loginName.equals(""))
				{
					throw new IOException("Login name is empty");
				}
				if (pwdInBase64format == null || pwdInBase64format.equals(""))
				{
					throw new IOException("Password is empty");
				}
				if (restoreJob == null || restoreJob.equals(""))
				{
					throw new IOException("Restore Job is empty");
				}

				DbsManager dm = ServerContext.getDbsManager();
				User user = dm.authenticate(loginName, pwdInBase64format, userOwner);

				//----------------- Update information of this session-----
				String version = "6.0.0.0";
				// The session is updated with a fixed version string, while the log entry below
				// takes its version from the request URI and the ver parameter.
				dm.updateRestoreSession(user, restoreJob, clientIPValue, "", version);

				dm.logRestoreJob(loginName, restoreJob, clientIPValue, userOwner, "", "", "", "", "", getVersion(request));

				//----------------- Ok to client --------------------------
				os.write(strOK.getBytes());
				// The user is saved only after <OK/> has been written; if saving fails, the <Err>
				// block follows the <OK/> already sent.
				user.write();
			}
			catch (Exception e)
			{
				// The login name is replaced with its log form before logging, which affects only
				// this error path.
				loginName = ServerContext.getUserAccessManager().getLogName(loginName, userOwner);
				ServerContext.getSystemLog().logException(e, loginName, "", SystemLog.Type.V6ServiceError);
				os.write(theTag1.getBytes());
				String errorMsg = e.getMessage();
				if (errorMsg == null)
				{
					// Exceptions with no message fall back to the class name, so the <Err> body is
					// never empty.
					errorMsg = e.getClass().getName();
				}
				os.write(errorMsg.getBytes());
				os.write(theTag2.getBytes());
			}
			finally
			{
				os.close();
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}

		return null;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E
	{
		throw (E) t;
	}
}

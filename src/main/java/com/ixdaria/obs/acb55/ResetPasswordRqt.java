/*
 * Handles a password-reset request: reads the request body through a RequestBlock, then finds the
 * user named by the "u" parameter under an owner key built from the server name and sends that
 * user the forgot-password report. The reply is OK, or NO_SUCH_USER when the lookup throws
 * UserNotFoundException; other failures are only logged.
 */
package com.ixdaria.obs.acb55;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.obc.ObcRequest;
import com.ixdaria.obs.obc.RequestBlock;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * <b>Description</b>: ResetPasswordRqt
 * <p>
 * 
 * This class extends <code>ObcRequest</code> to handle the ResetPassword request.
 * <p>
 * 
 */

public class ResetPasswordRqt extends ObcRequest
{
	/**
	 * GET takes the same path as POST.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
	{
		doPost(req, resp);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse resp)
	{
		Writer writer = null;
		InputStream in = null;
		String loginName = req.getParameter("u");

		try
		{
			// The input is closed in its own finally before any reply, so a read failure skips the
			// lookup and goes to the outer log.
			try
			{
				in = new BufferedInputStream(req.getInputStream());
				new RequestBlock().get(in);
			}
			finally
			{
				if (in != null)
				{
					in.close();
				}
			}

			try
			{
				writer = new BufferedWriter(new OutputStreamWriter(resp.getOutputStream()));
				String owner = ServerContext.getOwnerResolver().generateUserKey(req.getServerName(), loginName);
				
				EmailReportScheduler.sendForgotPwdReport(ServerContext.getDbsManager().getUser(loginName, owner)); // ErsSync.sync -> the forgot-password report (obc7 ProfileService); getUser throws UserNotFoundException, as the obc55 twin reads it
				writeOK(writer);
			}
			catch (UserNotFoundException ex)
			{
				writeNoSuchUser(writer, "<Reply><NO_SUCH_USER/></Reply>");
			}
			finally
			{
				if (writer != null)
				{
					writer.close();
				}
			}
		}
		catch (Exception e)
		{
			// No reply is written here for these errors.
			ServerContext.getSystemLog().logError("[ResetPassword] ", e, loginName,"", SystemLog.Type.V6ServiceError);
		}
	}
}

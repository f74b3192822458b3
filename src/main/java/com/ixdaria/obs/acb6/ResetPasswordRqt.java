package com.ixdaria.obs.acb6;

import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.obc.ObcRequest;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ResetPasswordRqt extends ObcRequest
{
	/**
	 * Handle a GET request
	 * @param request contains Request from client
	 * @param response contains Reply sent by this ObsServlet
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		doPost(request, response);
	}

	/**
	 * Handle a POST request
	 * @param request contains Request from client
	 * @param response contains Reply sent by this ObsServlet
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		String username = request.getParameter("u");
		String subadminId = "";
		try
		{
			ObcRequest.Param rqtBlock = null;
			InputStream in = null;

			try
			{
				// Get request block from client
				in = new BufferedInputStream(request.getInputStream());
				com.ixdaria.obs.obc.RequestBlock rqtBlk = new com.ixdaria.obs.obc.RequestBlock();

				rqtBlock = rqtBlk.get(in);
			}
			finally
			{
				if(in != null)
					in.close();
			}

			subadminId = com.ixdaria.obs.core.ServerContext.getOwnerResolver().generateUserKey(getSubAdminHostname(request, rqtBlock), username);

			Writer out = null;
			try
			{
				out = new BufferedWriter(new OutputStreamWriter(response.getOutputStream()));
				com.ixdaria.obs.core.emailreport.EmailReportScheduler.sendForgotPwdReport(com.ixdaria.obs.core.ServerContext.getDbsManager().getUser(username, subadminId)); // ErsSync.push(resetPassword) -> the forgot-password report of the user (obc7 ProfileService)
				writeOK(out);
			}
			catch(UserNotFoundException anfe)
			{
				writeNoSuchUser(out, "<Reply><NO_SUCH_USER/></Reply>");
			}
			finally
			{
				if(out != null)
					out.close();
			}
		}
		catch(Exception e)
		{
			String userLog = com.ixdaria.cbs.UserKeyBuilder.getUserKey(username, subadminId);
			com.ixdaria.obs.core.ServerContext.getSystemLog().logError("[ResetPassword] ", e, userLog, "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.V6ServiceError);
		}
	}
}

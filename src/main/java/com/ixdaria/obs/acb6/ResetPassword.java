package com.ixdaria.obs.acb6;

import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.obc.ObcRequest;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import lombok.SneakyThrows;

public class ResetPassword extends ObcRequest
{
	/**
	 * Handle a request
	 * @param request contains Request from client
	 * @param response contains Reply sent by this ObsServlet
	 */

	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		ObcRequest.Param rqtBlock = null;
		InputStream in = null;
		Writer out = null;

		String username = request.getParameter("u");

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

		try
		{
			out = new BufferedWriter(new OutputStreamWriter(response.getOutputStream()));
			String subadminId = com.ixdaria.obs.core.ServerContext.getOwnerResolver().generateUserKey(getSubAdminHostname(request, rqtBlock), username);
			com.ixdaria.obs.core.emailreport.EmailReportScheduler.sendForgotPwdReport(com.ixdaria.obs.core.ServerContext.getDbsManager().getUser(username, subadminId)); // ErsSync.push(resetPassword) -> the forgot-password report of the user (obc7 ProfileService)
			writeOK(out);
		}
		// If account not found, "<Reply><NO_SUCH_USER/></Reply>" will be sent from server back to client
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
}

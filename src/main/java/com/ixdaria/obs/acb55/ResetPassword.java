package com.ixdaria.obs.acb55;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obs.obc.ObcRequest;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.io.Writer;

import lombok.SneakyThrows;


/**
 * <b>Description</b>: ResetPassword
 * <p>
 * 
 * This class extends <code>ObcRequest</code> to handle the ResetPassword request.
 * <p>
 * 
 */

public class ResetPassword extends ObcRequest
{
	public ResetPassword()
	{
		super();
	}

	@SneakyThrows
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
	{
		Writer writer = null;

		String loginName = req.getParameter("u");

		String owner = ServerContext.getOwnerResolver().generateUserKey(req.getServerName(), loginName);

		try
		{
			writer = new BufferedWriter(new OutputStreamWriter(resp.getOutputStream()));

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
}

/*
 * Records an informational message from the client during a CDP backup. doPost decodes the request
 * block, then doCdpLogInfo signs the user in, updates the last job for the backup set, and writes
 * the client's text to the backup info log under the job's day start. A decode failure gets an
 * error reply at once and an unknown user gets a no-such-user reply. Any other failure is printed,
 * logged and answered with an error reply.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class CdpLogInfoRqt extends ObcRequest
{

	/**
	 * SneakyThrows lets IOExceptions from closing the input stream or the writer escape doPost
	 * undeclared.
	 */
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		Result result = new Result();
		ObcRequest.Param param = null;
		Writer writer = null;

		response.setContentType("text/html");

		InputStream in = null;
		try
		{
			in = new BufferedInputStream(request.getInputStream());
			param = (new RequestBlock()).get(in);
		}
		catch (Exception ex)
		{
			replyError(response, ex);
			return;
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
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			doCdpLogInfo(param, request);
			writeOK(writer);
		}
		catch (UserNotFoundException e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logMessage("[CdpLogInfoRqt] No such user, " + param.getLoginName(), param.getLoginName(), "", Type.V6ServiceInfo);
			writeNoSuchUser(writer);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Failures here are logged with the info type, not the error type the error handler
			// uses.
			ServerConfig.getSystemLogger().logMessage("[CdpLogInfoRqt] user = " + param.getLoginName() + ", error = " + ex.getMessage(), param.getLoginName(), "", Type.V6ServiceInfo);
			writeError(writer, ex);
		}
		finally
		{
			if (writer != null)
			{
				writer.close();
			}
		}
	}

	public void doCdpLogInfo(ObcRequest.Param param, HttpServletRequest request) throws com.ixdaria.obs.core.dbs.DbsException
	{
		DbsManager manager = ServerConfig.removeUnsafeUserXmlValues();

		String loginName = param.getLoginName();
		String password = param.getPassword();
		String hostname = getSubAdminHostname(request, param);

		User user = manager.authenticateUser(loginName, password, com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(hostname, loginName)); // getUser(name, password, owner) -> the sign-in check; owner of the request host as ObcRequest
		String backupSet = param.getBackupSet();
		String jobname = param.getJobName();
		// entry is logged under the start of the job's day
		String startTime = jobname.substring(0, 11) + "00-00-00";
		// The last-job record is updated before the message is logged, so it changes even if the
		// logging call then fails.
		manager.updateLastJob(user, backupSet, jobname, true, false);
		String msg = param.getOthers();

		String host = Util.getHost(request);
		// The info entry carries only the home directory, user name, backup set, day start,
		// message and host; the error and warning entries also carry owner, version and
		// destination.
		ServerConfig.getSystemLogger().logBackupInfo(user.getHomeDir(), user.getName(), backupSet, startTime, msg, true, host);
	}
}

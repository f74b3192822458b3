/*
 * Records a warning from the client during a CDP backup. doPost decodes the request block, then
 * doCdpLogWarn signs the user in, updates the last job for the backup set, and writes the client's
 * text to the backup warning log under the job's day start. The entry also carries owner, client
 * version, host and destination. A decode failure gets an error reply at once and an unknown user
 * gets a no-such-user reply; other failures are printed, logged with the info type and answered
 * with an error reply.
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

public class CdpLogWarnRqt extends ObcRequest
{
	@Override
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

			doCdpLogWarn(param, request);
			// OK is written only after doCdpLogWarn returns, so any exception it throws leads to
			// an error or no-such-user reply instead.
			writeOK(writer);
		}
		catch (UserNotFoundException e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logMessage("[CdpLogWarnRqt] No such user, " + param.getLoginName(), param.getLoginName(), "", Type.V6ServiceInfo);
			writeNoSuchUser(writer);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			ServerConfig.getSystemLogger().logMessage("[CdpLogWarnRqt] user = " + param.getLoginName() + ", error = " + ex.getMessage(), param.getLoginName(), "", Type.V6ServiceInfo);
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

	public void doCdpLogWarn(ObcRequest.Param param, HttpServletRequest request) throws com.ixdaria.obs.core.dbs.DbsException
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
		manager.updateLastJob(user, backupSet, jobname, true, false);

		String msg = param.getOthers();
		// Built from the major version taken from the servlet path, a dot, and the ver query
		// parameter.
		String version = getMajorVersion(request.getServletPath()) + "." + request.getParameter("ver");
		String host = Util.getHost(request);
		// The destination ID is looked up from the user's backup set inside this call rather than
		// beforehand.
		ServerConfig.getSystemLogger().logBackupWarning(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), backupSet, startTime, msg, true, version, host, getDestinationID(user.getBackupSet(backupSet)));
	}
}

/*
 * Returns two server-wide copy settings to an authenticated client as a one-element XML reply.
 * doPost reads the request block and opens a UTF-8 writer, then getServerConfig authenticates
 * before writeConfig renders the flags from the server config form. Any exception there becomes an
 * error reply on the same writer.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import lombok.SneakyThrows;

public class GetServerConfigRqt extends ObcRequest
{
	@SneakyThrows
	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		ObcRequest.Result rslt = new ObcRequest.Result();
		InputStream inputFromClient = null;
		Writer outputToClient = null;
		if (DebugFlags.lbDebug)
		{
			ServerConfig.getLogger().log("[Debug:UserLock] GetServerConfigRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);
		}
		// Read request from client.
		ObcRequest.Param requestBlock = null;
		// An unreadable request is answered through replyError on the response, since the writer
		// is not open yet.
		try
		{
			inputFromClient = new BufferedInputStream(request.getInputStream());
			requestBlock = new RequestBlock().get(inputFromClient);
		}
		catch (Exception badRequest)
		{
			// Cannot obtain request header.
			replyError(response, badRequest);
			return;
		}
		finally
		{
			if (inputFromClient != null)
				inputFromClient.close();
		}
		response.setContentType("text/html");
		try
		{
			// Process request and send reply back to client.
			outputToClient = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			getServerConfig(requestBlock, outputToClient, request);
		}
		catch (Exception unableToListStorage)
		{
			writeError(outputToClient, unableToListStorage);
			return;
		}
		finally
		{
			if (outputToClient != null)
				outputToClient.close();
		}
	}

	private void getServerConfig(ObcRequest.Param requestBlock, Writer outputToClient, HttpServletRequest request) throws IOException, com.ixdaria.obs.core.dbs.DbsException
	{
		DbsManager dbsManager = ServerConfig.getDbsManager();
		String remoteUser = requestBlock.getLoginName();
		String remotePassword = requestBlock.getPassword();
		String subAdminHostname = getSubAdminHostname(request, requestBlock);
		// The owner comes from the host manager's lookup of the sub-admin hostname and login, not
		// from the sub-admin manager.
		String remoteOwner = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(subAdminHostname, remoteUser);
		// The returned user is discarded; the call serves only as a gate, so the settings are
		// written only if it returns normally.
		dbsManager.authenticate(remoteUser, remotePassword, remoteOwner);
		EditServerConfigForm form = ServerConfig.getServerConfigForm();
		writeConfig(outputToClient, form.getEnableCopyPermission(), form.getCopyMovedFiles());
	}

	/**
	 * For flags true and false the reply is <REPLY><CONFIG copy-permission="y"
	 * copy-moved-files="n"/></REPLY>; the values are only y or n, so nothing needs escaping.
	 */
	private void writeConfig(Writer outputToClient, boolean isEnableSpecifyCopy, boolean isCopyAllReversion) throws IOException
	{
		outputToClient.write("<REPLY>");
		outputToClient.write("<CONFIG copy-permission=\"");
		if (isEnableSpecifyCopy)
			outputToClient.write("y");
		else
			outputToClient.write("n");
		outputToClient.write("\" copy-moved-files=\"");
		if (isCopyAllReversion)
			outputToClient.write("y");
		else
			outputToClient.write("n");
		outputToClient.write("\"/>");
		outputToClient.write("</REPLY>");
	}
}

/*
 * Serves a shell script named DeployAVM.sh as a download for the user named by the session's
 * EditUserBean. doPost, which doGet also calls, looks up that user and fills a PveConfig with the
 * scheme, host and port the request arrived on, plus the user's credentials of type Hash_Pwd.
 * DeployScriptWriter then writes the script, using an image download link chosen for the user's
 * owning admin. A failure is printed and, if the stream was opened and nothing has been sent yet,
 * becomes a 500 response.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.bset.pve.DeployScriptWriter;
import com.ixdaria.obx.core.bset.pve.config.PveConfig; // PVEConfig = built PveConfig (connection = its backupHostSettings: cbsHttps/cbsHost/cbsPort/obmCredentials)
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public class DownloadScript extends HttpServlet implements com.ixdaria.afc.acp.ws.IConstant
{
	/**
	 * Read once when the class loads, so later changes to the system property are not seen.
	 */
	private final static String pavmDownloadLink = System.getProperty("download.pavm.Link");
	
	private String getPavmDownloadLink(Admin admin)
	{
		// Lookup order is a property keyed by the admin's ID, then the global property, then a
		// built-in URL; a null or empty value falls through to the next.
		String downloadLink = System.getProperty("download.pavm.Deployment.Link." + admin.getID());
		if (downloadLink == null || "".equals(downloadLink))
		{
			downloadLink = pavmDownloadLink;
		}
		
		if (downloadLink == null || "".equals(downloadLink))
		{
			downloadLink = "https://download.example/v10/" + "10.1.0.0".replaceAll("\\.", "") + "/pveavm.qcow2";
		}
		
		return downloadLink;
	}
	
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException
    {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException
    {
    	FlushOnCloseOutputStream wrapper = null;
		try
		{
			EditUserBean editUserBean = (EditUserBean) request.getSession().getAttribute("EditUserBean");
			if (editUserBean == null)
			{
				// Thrown before the wrapper exists, so the catch block prints the trace but sends
				// no error status.
				throw new Exception();
			}
			
			User user = ServerContext.getUserManager().getUser(editUserBean.getName());
			if (user == null)
			{
				throw new Exception();
			}
						
			wrapper = new FlushOnCloseOutputStream(response.getOutputStream());
			response.setContentType("application/octet-stream");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + "DeployAVM.sh" + "\"");
			
			PveConfig pveConfig = new PveConfig();
			
			// The script targets the same scheme, host and port the browser used to reach this
			// server.
			boolean useHttps = "https".equalsIgnoreCase(DownloadFile$Protocol.getProtocol(request.getScheme()).getName());
			Util.getRemoteAddr(request, true);
			String serverName = request.getServerName();
			int serverPort = request.getServerPort();
			
			pveConfig.backupHostSettings.cbsHttps.setValue(useHttps);
			pveConfig.backupHostSettings.cbsHost.setValue(serverName);
			pveConfig.backupHostSettings.cbsPort.setValue(serverPort);
			pveConfig.backupHostSettings.obmCredentials.setCredentials(user.getName(), user.getPassword(), System.currentTimeMillis(), CredentialsField.Type.Hash_Pwd);
	
			DeployScriptWriter.write(
				wrapper,
				getPavmDownloadLink(AccountManager.getAdmin(user.getOwner())),
				"BackupAssistant",
				pveConfig,
				DebugConfig.debugDS
			);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// reset throws IllegalStateException once the response is committed, so a failure
			// after output has started is only logged.
			if (wrapper != null && !response.isCommitted())
			{
				try
				{
					response.reset();
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
				catch (Exception ignored)
				{
				}
			}
		}
		finally
		{
			if (wrapper != null)
			{
				// Runs on success and on failure, so the wrapped stream is closed in both cases.
				wrapper.close();
			}
		}
    }
}

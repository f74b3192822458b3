/*
 * Serves a shell deployment script as a download named DeployAVM.sh to a signed-in user. doPost
 * finds the user from the session's EditUserBean. It fills a PveConfig with the host, port and
 * scheme the request arrived on, plus the user's credentials, and picks an image download link for
 * the user's owning admin. Both go to DeployScript.writeDeployScript, which writes to the response
 * stream; GET requests take the same path.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.ws.IConstant;
import com.ixdaria.afc.io.WrappedOutputStream;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.bset.pve.DeployScript;
import com.ixdaria.obx.core.bset.pve.config.PveConfig;
import com.ixdaria.obx.core.bset.pve.config.field.CredentialsField;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public class DownloadScript extends HttpServlet implements IConstant
{
	/**
	 * Read once when the class loads; used as the fallback when no per-admin link is set.
	 */
	private static final String pavmDownloadLink = System.getProperty("download.pavm.Link");

	/**
	 * Resolves the link in three steps: first a system property keyed by the admin's ID (an admin
	 * with ID x reads download.pavm.Deployment.Link.x), then the shared download.pavm.Link, then a
	 * fixed URL. An empty value counts as unset at each step.
	 */
	private String getPavmDownloadLink(Admin admin)
	{
		String downloadFile2 = System.getProperty("download.pavm.Deployment.Link" + "." + admin.getID());	
		
		if (downloadFile2 == null || "".equals(downloadFile2))
		{
			downloadFile2 = pavmDownloadLink;
		}
		
		if (downloadFile2 == null || "".equals(downloadFile2))
		{
			// default download location, built from the release version without dots
			downloadFile2 = "https://download.example/v10/" + "10.3.0.0".replaceAll("\\.", "") + "/pveavm.qcow2";
		}
		
		return downloadFile2;
	}
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
	{
		this.doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
	{
		WrappedOutputStream out = null;
		try
		{
			EditUserBean userBean = (EditUserBean) request.getSession().getAttribute("EditUserBean");

			// Without the session bean or a matching user, the exception is thrown while out is
			// still null, so the catch block sends no error status and the response stays empty.
			if (userBean == null) throw new Exception();

			User user = ServerConfig.getDbsManager().getUser(userBean.getName());

			if (user == null) throw new Exception();

			out = new WrappedOutputStream(response.getOutputStream());
			
			response.setContentType("application/octet-stream");
			response.setHeader("Content-Disposition", "attachment; filename=\"DeployAVM.sh\"");
			
            PveConfig pveConfig = new PveConfig();
            
            String scheme = DownloadFile$Protocol.getProtocol(request.getScheme()).getName();
            
            // client remote address
            Util.getRemoteAddr(request, true);
            
            int serverPort = request.getServerPort();
            
            // The scheme is compared ignoring case, so the script targets HTTPS only when the
            // request came in over it.
            pveConfig.server.https.setValue("https".equalsIgnoreCase(scheme));
            
            pveConfig.server.host.setValue(request.getServerName());
            
            pveConfig.server.port.setValue(serverPort);
            
            pveConfig.server.credentials.setValue(user.getName(), user.getPassword(), System.currentTimeMillis(), CredentialsField.Type.Hash_Pwd);

            String downloadFile = getPavmDownloadLink(AccountManager.getAdminByName(user.getOwner()));
            
            DeployScript.writeDeployScript(out, downloadFile, "BackupAssistant", pveConfig, DebugConfig.debugDS);            
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if (out != null && !response.isCommitted())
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
			if (out != null) out.close();
		}
	}
}

/*
 * Sends a logo image for the requesting host, named by the "gif" request parameter. The name gets
 * the same single-file-name check as images, the default logo depends on the server name as well
 * as the image name, and the first account on the host with customization enabled and its own copy
 * overrides it. Failures put the error messages on the request and give status 500 when still
 * possible.
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetLogo extends StrutsAction
{
	private final String paramName = "gif";
	private final String logName   = "GetLogo";
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			String gif = null; //name of image to be used
			
			gif = request.getParameter(paramName);
			checkGifName(gif);
			String serverName = request.getServerName();
			// Unlike the image lookup, this lookup has no catch of its own, so a null in the user
			// data reaches execute's catch and gives status 500.
			String sysUserName = getSysUserWithLogo(serverName,gif);

			// The server name is passed on so that the default logo can vary by host.
			File gifFile = Util.getDefaultLogoFile(serverName, gif, logName);

			if (!"".equals(sysUserName))
			{
				gifFile = Util.getCustomGifFile(sysUserName, gif, logName);
			}

			response.setContentType("application/octet-stream");
			response.setContentLength((int) gifFile.length());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + gifFile.getName() + "\"");

			OutputStream out = null;
			try
			{
				out = new BufferedSocketOutput(response.getOutputStream());

				Util.downloadFile(gifFile, out);
			} //try
			finally
			{
				if (out != null)
				{
					out.close();
				}
			}
		} //try
		catch (Exception e)
		{
			e.printStackTrace();
			ActionMessages m = new ActionMessages();
			m.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			// Stores the messages under the Struts error key, where views that read that request
			// attribute can find them.
			request.setAttribute("org.apache.struts.action.ERROR", m);

			if (!response.isCommitted())
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		return null;
	} //execute
	
	private static void checkGifName(final String gif)
	{
		if (gif != null && (gif.indexOf('/') >= 0 || gif.indexOf('\\') >= 0 || "..".equals(gif) || !gif.equals(new File(gif).getName())))
		{
			throw new IllegalArgumentException("Invalid image name: " + gif);
		}
	}
	
	private String getSysUserWithLogo(final String serverName, final String gif)
	{
		Vector v = ServerConfig.loadUsersXml().getUsersByHost(serverName);
		
		UserAccount userAccount = null;
        // Accounts are tried in the order the host lookup returns them, and the first enabled one
        // holding the file wins.
        for (Iterator<UserAccount> iterator = v.iterator(); iterator.hasNext(); ) 
        {
        	userAccount = iterator.next();
            
            if (userAccount.getInterfaceCustomization().getEnabled())
            	if (Util.hasGifFile(userAccount.getName(), gif, logName))
            		return userAccount.getName();
        }
        
		return "";
	}
}

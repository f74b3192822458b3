/*
 * Sends a named image, chosen by the "gif" request parameter, for the requesting host. The name is
 * checked so that it stays a single file name, and then useDefaultGif picks the first enabled
 * customized account on the host that has this image. That account's file, or otherwise the
 * default, is streamed as a download, and a failure gives status 500 when still possible.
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

public class GetGif extends StrutsAction
{
	private final String paramName = "gif";
	private final String logName   = "GetGif";

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		try
		{
			String gif = null; //name of image to be used
			
			gif = request.getParameter(paramName);
			// Rejected names throw IllegalArgumentException, which the catch below turns into
			// status 500; a missing (null) parameter passes this check.
			checkGifName(gif);
			String serverName = request.getServerName();
			String sysUserName = useDefaultGif(serverName, gif);

			// The default file is looked up first, and it is replaced only when an account on the
			// host has its own copy.
			File gifFile = Util.getDefaultGifFile(gif, logName);
			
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
			// The status can no longer change once the response has been committed, so it is set
			// only before that point.
			if (!response.isCommitted())
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		return null;
	} //execute
	
	private static void checkGifName(final String gif)
	{
		// A name passes only when it contains no slash or backslash, is not "..", and is its own
		// last path part, so for example "a/b.gif" and "..\\x.gif" are both rejected.
		if (gif != null && (gif.indexOf('/') >= 0 || gif.indexOf('\\') >= 0 || "..".equals(gif) || !gif.equals(new File(gif).getName())))
		{
			throw new IllegalArgumentException("Invalid image name: " + gif);
		}
	}
	
	private String useDefaultGif(final String serverName, final String gif)
	{
		try
		{
			Vector v = ServerConfig.loadUsersXml().getUsersByHost(serverName);
			UserAccount userAccount = null;
	        for (Iterator<UserAccount> iterator = v.iterator(); iterator.hasNext(); ) 
	        {
	        	userAccount = iterator.next();
	            
	            // Accounts with customization disabled are skipped even if they have the image.
	            if (!userAccount.getInterfaceCustomization().getEnabled()) continue;
	            	
	            if (Util.hasGifFile(userAccount.getName(), gif, logName))
	            	return userAccount.getName();
	        }
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
			ActionMessages m = new ActionMessages();
			m.add("org.apache.struts.action.ERROR", new ActionMessage(npe.getMessage()));
		} //catch
		
		return "";
	}
} //GetGif

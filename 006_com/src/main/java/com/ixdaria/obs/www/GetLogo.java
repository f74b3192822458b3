/*
 * Streams a logo image, named by the request's "gif" parameter, to the client as a file download.
 * execute validates the name with checkFileName, then asks getSysUserWithLogo for a user of the
 * requested host who has their own copy. If one is found, that user's copy replaces the default
 * logo for the host. Any exception is printed and put into an ActionMessages object that is then
 * dropped. No error status is sent back.
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.ServerContext;

import java.io.File;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetLogo
    extends StrutsAction
{
	private final String paramName = "gif";
	private final String callerName = "GetLogo";

	@Override
	public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
	{

		OutputStream out;
		try
		{
			String gifFileName = (String) httpservletrequest.getParameter(paramName);
			// Runs before any file lookup, so a rejected name throws into the catch below and
			// nothing is written to the response.
			checkFileName(gifFileName);
			String serverName = httpservletrequest.getServerName();
			String defSysUserName = getSysUserWithLogo(serverName, gifFileName);
			// web-view for the default login user

			File logoFile = Util.getDefaultLogoFile(serverName, gifFileName, callerName);
			// An empty string is the "no user has a custom copy" signal from getSysUserWithLogo,
			// so the default file stays in use.
			if ( !defSysUserName.equals("")) 
			{ // web-view for the specific login user
				logoFile = Util.getCustomGifFile(defSysUserName, gifFileName, callerName);
			}

			httpservletresponse.setContentType("application/octet-stream");
			httpservletresponse.setContentLength((int) logoFile.length());
			httpservletresponse.setHeader("Content-Disposition", "attachment; filename=\"" + logoFile.getName() + "\"");

			out = null;
			try
			{
				out = new FlushOnCloseOutputStream(httpservletresponse.getOutputStream());
				Util.downloadFile(logoFile, out);
			}
			finally
			{
				if (out != null)
				{
					out.close();
				}
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			ActionMessages actionmessages = new ActionMessages();
			actionmessages.add("org.apache.struts.action.ERROR", new ActionMessage(exception.getMessage()));
		}
		// Returning null tells Struts not to forward anywhere, because the response body has
		// already been written here.
		return null;
	}

	/**
	 * Rejects a file name that would resolve outside the image directory.
	 */
	private static void checkFileName(String fileName)
	{
		if (fileName == null)
		{
			return;
		}
		if (new File(fileName).isAbsolute() || fileName.startsWith("/") || fileName.startsWith("\\") || fileName.indexOf(':') != -1)
		{
			throw new IllegalArgumentException("Invalid file name: " + fileName);
		}
		String[] parts = fileName.split("[/\\\\]");
		for (int i = 0; i < parts.length; i++)
		{
			// Only a path segment that is exactly ".." is rejected. For example "img/../x.gif"
			// splits into ["img", "..", "x.gif"] and throws, while "a..b.gif" passes.
			if (parts[i].equals(".."))
			{
				throw new IllegalArgumentException("Invalid file name: " + fileName);
			}
		}
	}

	/**
	 * Find a user of this server whose web-view directory has the given logo
	 * @param serverName
	 * @return - String of UserName, or an empty string
	 */
	private String getSysUserWithLogo(String serverName, String gifFileName)
	{
		// Users are checked in the collection's iteration order. A user is returned only if their
		// policy is enabled and they hold the file, so when several match, the first one wins.
		Collection col = ServerContext.getUserManager().getUsersByHost(serverName); // find all user for this server
		Iterator itr = col.iterator();
		while (itr.hasNext())
		{
			BackupUser u = (BackupUser) itr.next();

			if (u.getPolicy().isEnabled() && Util.hasGifFile(u.getUserName(), gifFileName, callerName )) // not default logo => custom logo
			{
				return u.getUserName();
			}
		}
		return "";
	}
}

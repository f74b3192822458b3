package com.ixdaria.obs.www;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.ServerContext;

import java.io.File;
import java.io.IOException;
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

/**
 * Sends the requested gif file. The copy in the web-view directory of a user of this
 * server that has the file is used, otherwise the default one.
 */

public class GetGif
    extends StrutsAction
{
	private final String paramName = "gif";
	private final String callerName = "GetGif";


	@Override
	public ActionForward execute(ActionMapping actionmapping, ActionForm actionform, HttpServletRequest httpservletrequest, HttpServletResponse httpservletresponse)
	{
		OutputStream out;
		try
		{
			// A missing parameter gives null, which checkFileName lets through; the later lookups
			// then get a null name.
			String gifFileName = (String) httpservletrequest.getParameter(paramName);
			// Runs before any file lookup so that a name with an absolute path, a drive colon or a
			// ".." segment never reaches the gif directories.
			checkFileName(gifFileName);
			String usingDefLoginUserList = "";

			// Returns the first enabled user of this host whose web-view directory has the file,
			// or an empty string if none does.
			usingDefLoginUserList = useDefaultGif(httpservletrequest.getServerName(), gifFileName);
			// the default gif, unless a user of this server has its own copy
			File gifFile = Util.getDefaultGifFile(gifFileName, callerName);
			if ( !usingDefLoginUserList.equals(""))
			{ // web-view for the specific login user
				gifFile = Util.getCustomGifFile(usingDefLoginUserList, gifFileName, callerName);
			}

			httpservletresponse.setContentType("application/octet-stream");
			// The cast truncates, so a file over Integer.MAX_VALUE bytes would get a wrong length
			// header.
			httpservletresponse.setContentLength((int) gifFile.length());
			httpservletresponse.setHeader("Content-Disposition", "attachment; filename=\"" + gifFile.getName() + "\"");

			out = null;
			try
			{
				// Closed in the finally block below so the stream is flushed and released even
				// when the copy throws.
				out = new FlushOnCloseOutputStream(httpservletresponse.getOutputStream());
				Util.downloadFile(gifFile, out);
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
			// Errors are logged and, if nothing has been sent yet, answered with an error status;
			// the messages object is built but never saved to the request.
			exception.printStackTrace();
			ActionMessages actionmessages = new ActionMessages();
			actionmessages.add("org.apache.struts.action.ERROR", new ActionMessage(exception.getMessage()));
			if (!httpservletresponse.isCommitted())
			{
				try
				{
					httpservletresponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				}
				catch (IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
		}

		return null;

	}

	/**
	 * Rejects a file name that would resolve outside the image directory.
	 */
	private static void checkFileName(String fileName)
	{
		// A null name is accepted here; the callers must cope with it.
		if (fileName == null)
		{
			return;
		}
		// The separate "/" and "\" checks catch rooted paths that isAbsolute misses on the other
		// platform, and the colon check catches drive letters such as "C:x.gif".
		if (new File(fileName).isAbsolute() || fileName.startsWith("/") || fileName.startsWith("\\") || fileName.indexOf(':') != -1)
		{
			throw new IllegalArgumentException("Invalid file name: " + fileName);
		}
		// Splits on both separators, so "a\..\b.gif" and "a/../b.gif" are both rejected.
		String[] parts = fileName.split("[/\\\\]");
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i].equals(".."))
			{
				throw new IllegalArgumentException("Invalid file name: " + fileName);
			}
		}
	}

	/**
	 * Check if other configured users have the specific Logo customized
	 * @param serverName
	 * @return UserName - if the user has the specific log customized, else an empty string
	 */
	private String useDefaultGif(String serverName, String gifFileName )
	{
	    try
	    {
	        // Only a NullPointerException is caught below; any other failure from the user lookup
	        // goes up to execute.
	        Collection col = ServerContext.getUserManager().getUsersByHost(serverName); // find all user for this server
	        Iterator itr = col.iterator();
	        while (itr.hasNext())
	        {
	            BackupUser u = (BackupUser) itr.next();

	            // Users whose policy is disabled are skipped even if they have the file.
	            if (u.getPolicy().isEnabled() && Util.hasGifFile(u.getUserName(), gifFileName, callerName )) // not default logo => custom logo
	            {
	            	return u.getUserName();
	            }
	        }
	    }
	    catch ( NullPointerException npe)
	    {
	    	npe.printStackTrace();
	        ActionMessages actionmessages = new ActionMessages();
	        actionmessages.add("org.apache.struts.action.ERROR", new ActionMessage(npe.getMessage()));
	    }
	    return "";
	}

}

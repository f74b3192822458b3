/*
 * Struts action that streams a logo image named by the "gif" request parameter. The first system
 * user for the request's host that allows customizing and has that GIF supplies a custom file.
 * Otherwise Util.getDefaultLogoFile picks a default, using the server name too. Unlike the GIF
 * action, a failure stores the messages in the request under Globals.ERROR_KEY. It also sets
 * status 500 when the response is still uncommitted.
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.io.SizedBufferedStream;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemUserEntry;

import java.io.File;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetLogo 
	extends StrutsAction
{
	/**
	 * Uses the same parameter name, "gif", as the plain GIF action.
	 */
	private final String paramName = "gif";
	private final String className = "GetLogo";
	
	public ActionForward execute(ActionMapping mapping,
																	ActionForm form,
																	HttpServletRequest request,
																	HttpServletResponse response)
	{
		OutputStream out = null;
		File file;
		
		try
		{
			String gifName = request.getParameter(paramName);
			String serverName = request.getServerName();
			String useLogo = getSysUserWithLogo(serverName, gifName);
			
			// The default depends on the host name as well as the image name, so different hosts
			// can get different default logos.
			file = Util.getDefaultLogoFile(serverName, gifName, className);
			
			if(!"".equals(useLogo))
				file = Util.getCustomGifFile(useLogo, gifName, className);
			
			response.setContentType("application/octet-stream");
			response.setContentLength((int)file.length());
			response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
			
			try
			{
				out = new SizedBufferedStream(response.getOutputStream());
				Util.downloadFile(file, out);
				
				return null;
			}
			finally
			{
				if(out != null) out.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			ActionMessages errors = new ActionMessages();
			errors.add(Globals.ERROR_KEY, new ActionMessage(e.getMessage()));
			// Published in the request so code running after this action can read the messages
			// under Globals.ERROR_KEY.
			request.setAttribute(Globals.ERROR_KEY, errors);
			
			// The status can only change before the response is committed. Once bytes have been
			// flushed, the partial download stays as it is.
			if(!response.isCommitted())
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		
		return null;
	}
	
	/**
	 * The first customizing user in collection order that has the image wins. No
	 * NullPointerException is caught here, so one reaches execute's catch and leads to the 500
	 * response.
	 */
	private String getSysUserWithLogo(String serverName, String gifName)
	{
		Collection csEntries = ServerContext.getSystemUserManager().getSystemUsersByHost(serverName);
		SystemUserEntry csEntry;

		for(Iterator csEntryIter = csEntries.iterator(); csEntryIter.hasNext();)
		{
			csEntry = (SystemUserEntry)csEntryIter.next();
			
			if(csEntry.getAttributes().isCustomizeAllowed()) // check the CustomizeAllowed attribute
				if(Util.hasGifFile(csEntry.getName(), gifName, className))
					return csEntry.getName();
		}
		
		return "";
	}
}

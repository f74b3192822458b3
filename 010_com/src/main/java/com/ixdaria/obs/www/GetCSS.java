/*
 * Struts action serving the stylesheet for the requester's locale. It looks up the system users
 * registered for the request's host name and picks the first that allows customizing and has a CSS
 * file for that locale. It then streams that user's custom CSS, or otherwise the default CSS for
 * the locale. The response is sent as text/css with the file length and an attachment disposition,
 * and execute returns null so no view follows.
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
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetCSS extends StrutsAction
{

	public ActionForward execute(ActionMapping mapping,
																	ActionForm form,
																	HttpServletRequest request,
																	HttpServletResponse response)
	{
		OutputStream out = null;
		File file;
		
		try
		{
		    String locale = Resource.getLocaleName(request);
			// Despite its name, the result is the name of the chosen system user. An empty string
			// means the default file is kept.
			String useDefaultCss = useDefaultCss(request.getServerName(), locale);
			
			// The default is resolved first and replaced only when a customizing user was found.
			file = Util.getDefaultCssFile(locale);
			
			if(!"".equals(useDefaultCss))
				file = Util.getCustomCssFile(useDefaultCss, locale);
			
			response.setContentType("text/css");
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
				// Closing in finally happens even when downloadFile throws; that exception then
				// reaches the outer catch, which prints it.
				if(out != null) out.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			ActionMessages errors = new ActionErrors();
			errors.add(Globals.ERROR_KEY, new ActionMessage(e.getMessage()));
		}
		
		return null;
	}
	
	/**
	 * Users are tried in the collection's order, so when several qualify the first one wins. A
	 * NullPointerException during the lookup is printed and yields "", falling back to the default
	 * stylesheet.
	 */
	private String useDefaultCss(String serverName, String locale)
	{
		try
		{
			Collection csEntries = ServerContext.getSystemUserManager().getSystemUsersByHost(serverName);
			SystemUserEntry csEntry;
	
			for(Iterator csEntryIter = csEntries.iterator(); csEntryIter.hasNext();)
			{
				csEntry = (SystemUserEntry)csEntryIter.next();
	
				if(csEntry.getAttributes().isCustomizeAllowed() && Util.hasCssFile(csEntry.getName(), locale)) // check the CustomizeAllowed attribute
					return csEntry.getName();
			}
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
			
			ActionMessages errors = new ActionMessages();
			errors.add(Globals.ERROR_KEY, new ActionMessage(e.getMessage()));
		}
		
		return "";
	}
}

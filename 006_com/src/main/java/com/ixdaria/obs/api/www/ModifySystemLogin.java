/*
 * Changes the server's configured login name and answers with a small XML body. execute checks the
 * LoginName parameter with the login manager, then looks for a "system" attribute in the session.
 * Without that attribute, control goes to the "system-logon" forward; otherwise modifySystemLogin
 * stores the name in the server config form. Success writes <OK/>, and an exception from the
 * session check or the update is written as <err>message</err>.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ModifySystemLogin extends ApiStructsAction
{
 	
	public ActionForward execute(ActionMapping mapping, 
						   		 ActionForm form,
   						   		 HttpServletRequest request,
						   		 HttpServletResponse response)
	{
		try
		{
			String loginName = request.getParameter("LoginName");
			// The login check runs before the session check and before the writer is opened. A
			// failure here skips the inner catch and is rethrown by the outer handler instead of
			// being written as <err>.
			ServerContext.getLoginManager().validateLogin(request.getServerName(), loginName, false);
			response.setContentType("text/xml");		
			Writer w = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			
			try
			{
				if (request.getSession().getAttribute("system") == null)
				{
					return getActionForward(mapping, "system-logon", request, response);
				}
				else
				{								
					modifySystemLogin(request);
					
					w.write("<OK/>");
				}		
			}
			catch (Exception e)
			{
				String result = MessageFormat.format("<err>{0}</err>", new Object[]{e.getMessage()});
				w.write(result);	
			}
			finally
			{
				w.close();
			}
			// Returning null tells Struts the response is already written, so no forward follows.
			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
      
    private void modifySystemLogin(HttpServletRequest request) throws Exception
	{
		String loginName = request.getParameter("LoginName");
		if (loginName == null || "".equals(loginName))
		{
			throw new BackupSetException("Login name cannot be empty.");
		}		
		else
		{									
			ServerContext.getServerConfigForm().setLoginName(loginName);
		}		
	}

    private boolean canAccessFilter(HttpServletRequest request, String loginName)
	{
		User u = ServerContext.getUserManager().getUser(loginName);
		return Util.canAccess(request, u, "OBS-BS-10001", "read") && 
			   Util.canAccess(request, u, "OBS-BS-10023", "read") &&
			   Util.canAccess(request, u, "OBS-BS-10023", "write");
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}

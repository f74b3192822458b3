/*
 * Sets the quota for one or several users from request parameters and replies with <OK/> or
 * <err>message</err>. execute requires a "system" session, otherwise it goes to the "system-logon"
 * forward. updateQuota checks LoginName, Quota and Owner, then splits LoginName and Owner on "*"
 * for a batch. It calls the account manager once per login name, pairing each name with the owner
 * at the same position.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.dbs.BackupSetException;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateQuota extends ApiStructsAction
{	
	public ActionForward execute(ActionMapping mapping, 
						   		 ActionForm form,
   						   		 HttpServletRequest request,
						   		 HttpServletResponse response)
	{
		try
		{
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
					updateQuota(request);
					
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
			return null;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private void updateQuota(HttpServletRequest request) throws Exception
	{
		String loginName = request.getParameter("LoginName");
		if (loginName == null || "".equals(loginName))
		{
			throw new BackupSetException("Login name cannot be empty.");
		}
		else
		{
			// UpdateQuota is passed through unchecked and may be null.
			String updateQuota = request.getParameter("UpdateQuota");
		
			String quot = request.getParameter("Quota");
			if (quot == null || "".equals(quot))
			{
				throw new BackupSetException("Quota cannot be empty.");
			}
			// Quota must parse as a long; any parse failure becomes "Incorrect number format".
			long quota = -1;

			try
			{
				quota = Long.parseLong(quot);
			}
			catch (Exception e)
			{
				throw new BackupSetException("Incorrect number format");
			}
			
			//* To support batch update.
			ArrayList loginNameList = new ArrayList();
			String sLoginName;
			String[] strs;
			
			// For example, LoginName "a*b*c" yields the names a, b and c, and "a*b*" yields only a
			// and b because split drops trailing empty strings. Login names are not trimmed, while
			// owners are.
			if(loginName.indexOf("*")>=0)
			{
				strs = loginName.split("\\*");
				for(int i=0; i<strs.length; i++)
				{
					sLoginName = strs[i];
					loginNameList.add(sLoginName);
				}
			}else{
				loginNameList.add(loginName);
			}
			
			String sOwner = request.getParameter("Owner");
			ArrayList ownerList = new ArrayList();
			String owner;
			
			// Owner may be empty but not absent; an empty string is added as a single owner.
			if (sOwner == null)
			{
				throw new BackupSetException("Owner cannot be empty.");
			}
			if(sOwner.indexOf("*")>=0)
			{
				strs = sOwner.split("\\*");
				for(int i=0; i<strs.length; i++)
				{
					owner = strs[i].trim();
					ownerList.add(owner);
				}
			}else{
				ownerList.add(sOwner);
			}
			
			// i tracks the login name's position so each name is paired with the owner at the same
			// index. For example, "a*b" with "x*y" updates a under x and b under y.
			int i = 0;
			for (Iterator iter=loginNameList.iterator(); iter.hasNext(); )
			{
				loginName = (String)iter.next();
				owner = (String)ownerList.get(i);
				
				ServerContext.getAccountManager().updateQuota(loginName, owner, updateQuota, quota);
				i++;
			}
		}		
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
}

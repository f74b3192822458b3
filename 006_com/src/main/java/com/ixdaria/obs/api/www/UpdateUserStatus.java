/*
 * Enables or suspends one or several users and writes each status change to the admin log. execute
 * requires a LoginContext in the "system" session, otherwise it returns the "system-logon"
 * forward. It then picks the name to record in the log and passes it to updateStatus. updateStatus
 * splits LoginName and Owner on "*", looks up each user, applies Status and logs the old and new
 * values. The reply is <OK/>, or <err>message</err> when a step throws.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateUserStatus extends ApiStructsAction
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
				LoginContext lc = (LoginContext)request.getSession().getAttribute("system");
				if (lc == null)                                                                 
				{
					return getActionForward(mapping, "system-logon", request, response);
				}
				else
				{
					// The log name stays empty when the session's user name matches the configured
					// system user and its encoded password matches the stored system password. Any
					// other login is recorded by its user name.
					String systemUser = "";
					if (!(lc.getUserName().equals(ServerContext.getServerConfigForm().getSystemUser())
						  && StringUtil.encodePassword(lc.getPassword()).equals(ServerContext.getServerConfigForm().getSystemPwd() )))
					{
						systemUser = lc.getUserName();
					}
		
					updateStatus(request, systemUser);
		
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

	private void updateStatus(HttpServletRequest request, String systemUser) throws Exception
	{
		String loginName = request.getParameter("LoginName");
		if (loginName == null || "".equals(loginName))
		{
			throw new BackupSetException("Login name cannot be empty.");
		}
		else
		{
			//* To support batch update.
			ArrayList loginNameList = new ArrayList();
			String sLoginName;
			String[] strs;

			if(loginName.indexOf("*")>=0)
			{
				strs = loginName.split("\\*");
				for(int i=0; i<strs.length; i++)
				{
					sLoginName = strs[i];
					loginNameList.add(sLoginName);
				}
			}
			else
			{
				loginNameList.add(loginName);
			}

			// Only "ENABLE" and "SUSPENDED" change the status. Any other value, including null,
			// leaves it as it was but still marks the user updated.
			String status = request.getParameter("Status");

			String sOwner = request.getParameter("Owner");
			if (sOwner == null)
			{
				throw new BackupSetException("Owner cannot be empty.");
			}
			ArrayList ownerList = new ArrayList();
			String owner;

			if(sOwner.indexOf("*")>=0)
			{
				strs = sOwner.split("\\*");
				for(int i=0; i<strs.length; i++)
				{
					owner = strs[i].trim();
					ownerList.add(owner);
				}
			}
			else
			{
				ownerList.add(sOwner);
			}

			int i = 0;
			for (Iterator iter=loginNameList.iterator(); iter.hasNext(); )
			{
				loginName = (String)iter.next();
				// A single Owner without "*" applies to every login name. In batch form the owner
				// at the same position is used, and an empty owner once the list runs out; for
				// example, "a*b*c" with "x*y" gives owners x, y and "".
				owner = sOwner.indexOf("*") < 0 ? sOwner : i < ownerList.size() ? (String)ownerList.get(i) : "";

				User u = ServerContext.getAccountManager().findUser(loginName, owner);
				String oldStatus = u.getStatus();

				List change = new ArrayList();
				if ("ENABLE".equals(status))
				{
					u.setStatus("ENABLE");
				}
				else if ("SUSPENDED".equals(status))
				{
					u.setStatus("SUSPENDED");
				}
	
				u.setUpdated(true);
	
				// The old and new status values are handed to addChange, and a log line is written
				// only if that left an entry in the change list.
				ChangeLogUtil.addChange(change, "status", oldStatus, u.getStatus(false));
	
				if (change.size() > 0)
				{
					// For example, login a with owner x is logged as "a(x)", and with an empty
					// owner simply as "a".
					String suffixName = loginName;
					if(owner.length()>0)
					{
						suffixName += "(" + owner + ")";
					}
					
					String log = ChangeLogUtil.formatChanges("[Batch Update] User: " + suffixName, change);
					ServerContext.getServerLogger().logAdminEvent(systemUser, log);
				}	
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

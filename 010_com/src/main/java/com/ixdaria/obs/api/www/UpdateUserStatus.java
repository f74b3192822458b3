package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.ChangeLog;
import com.ixdaria.obs.core.dbs.BackupSetException;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the web request for setting a user's
 * status according to the given value.
 */
public class UpdateUserStatus extends ApiStructsAction
{
	/**
	 * 
	 * 
	 * @param mapping the ActionMapping used to select this instance
	 * @param form the ActionForm containing data from the form submission
	 * @param request the HTTP request we received
	 * @param response the HTTP response we are creating
	 * 
	 * @return an ActionForward instance describing the next page to be displayed
	 */
	@SneakyThrows
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// The reply is always XML: <OK/> when every listed user is processed, otherwise <err> with
		// the exception message.
		response.setContentType("text/xml");
		Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
		try
		{
			BackupJobQuery system = (BackupJobQuery) request.getSession().getAttribute("system");
			if (system == null)
			{
				return this.getActionForward(mapping, "system-logon", request, response);
			}
			// Changes made by the system account are logged without an administrator name
			String temp = "";
			// The administrator name stays empty only when both the login name and the encoded
			// password match the system account settings.
			if (!system.getLoginName().equals(ServerContext.getSystemSettings().getSystemUser()) || !StringUtil.encode(system.getPassword()).equals(ServerContext.getSystemSettings().getSystemPwd()))
			{
				temp = system.getLoginName();
			}

			
				// Users processed before an exception keep their new status; only the reply
				// changes to <err>.
				updateStatus(request, temp);
				writer.write("<OK/>");
			}
			catch (Exception e)
			{
				// The message is escaped so it cannot break the element, and a null message is
				// formatted as the text "null".
				writer.write(MessageFormat.format("<err>{0}</err>", escapeXml(e.getMessage())));
			}
			finally
			{
				writer.close();
			}
			return null;
		}

		/**
		 * This function set the user information according to
		 * the given parameters in request
		 * 
		 * @param request web request object send from client
		 * 
		 */
	@SneakyThrows
	private void updateStatus(HttpServletRequest request, String temp)
	{
		String loginName = request.getParameter("LoginName");

		if (loginName == null || "".equals(loginName))
		{
			throw new BackupSetException("Login name cannot be empty.");
		}

		ArrayList loginNameList = new ArrayList();
		// "*" separates several login names; split drops trailing empty parts, so "a*b*" gives two
		// names, while "a**b" keeps an empty middle name.
		if (loginName.indexOf("*") >= 0)
		{
			String[] temps = loginName.split("\\*");

			for (int i = 0; i < temps.length; i++)
			{
				loginNameList.add(temps[i]);
			}
		}
		else
		{
			loginNameList.add(loginName);
		}
		String s = request.getParameter("Status");

		String parentNameStr = request.getParameter("Owner");
		ArrayList parentNameList = new ArrayList();
		// Owner names are trimmed, login names are not; both lists are paired by position.
		if (parentNameStr.indexOf("*") >= 0)
		{
			String[] temps = parentNameStr.split("\\*");

			for (int i = 0; i < temps.length; i++)
			{
				parentNameList.add(temps[i].trim());
			}
		}
		else
		{
			parentNameList.add(parentNameStr);
		}
		
		int t = 0;
		String parentName;
		for (int i = 0; i < loginNameList.size(); i++)
		{
			loginName = (String) loginNameList.get(i);
			parentName = parentNameStr.indexOf("*") < 0 ? parentNameStr : t < parentNameList.size() ? (String) parentNameList.get(t) : "";
			User user = ServerContext.getUserManager().getUser(loginName, parentName);
			String oldStatus = user.getStatus();
			ArrayList changeLogs = new ArrayList();
			// Any other Status value leaves the status unchanged, but the user is still marked
			// updated.
			if ("ENABLE".equals(s))
			{
				user.setStatus("ENABLE");
			}
			else if ("SUSPENDED".equals(s))
			{
				user.setStatus("SUSPENDED");
			}
			
			user.setUpdated(true);	
			
			ChangeLog.addChange(changeLogs, "status", oldStatus, user.getStatus(false));
			
			if (changeLogs.size() > 0)
			{
				String clientUser = loginName;
				// The owner is appended in parentheses when present, giving "u(o)".
				if (parentName.length() > 0)
				{
					clientUser += "(" + parentName + ")";
				}
				String message = ChangeLog.buildMessage("[Batch Update] User: " + clientUser, changeLogs);
				ServerContext.getSystemLog().logChange(temp, message);	
			}
			
			t++;
		}


	}

	/**
	 * Escaping &, < and > is enough for element text; null passes through unchanged.
	 */
	private static String escapeXml(String text)
	{
		if (text == null)
		{
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}

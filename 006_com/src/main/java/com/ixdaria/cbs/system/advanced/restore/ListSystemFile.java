/*
 * Handles the system file list page: it shows the page only to a session that is logged in and
 * hands the table its rows from SystemFileColumns. execute runs first as the Struts entry point,
 * and getViews is the hook the ListTable base calls to fill the table.
 */
package com.ixdaria.cbs.system.advanced.restore;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListSystemFile extends ListTable<SystemFileColumns> implements IConstant
{
	private String message = "";

	@Override
	public ArrayList<SystemFileColumns> getViews(Connection connection, HttpServletRequest request)
	{
		// Every row comes from one loadAll call on the given connection, and the request is not
		// used to filter them.
		return SystemFileColumns.loadAll(connection);
	}

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		// Check session
		if (session.getAttribute("system") == null)
		{
			// With no LoginContext stored under "system", the user is sent to the logon page
			// before any cast is tried.
			return (getActionForward(mapping, "system-logon", request, response));
		}

		// This stays empty for the system account, so its errors are logged with no user name.
		String dbusername = "";

		try
		{
			LoginContext obsLogin = (LoginContext) session.getAttribute("system");
			// The system account is recognised when both the user name and the encoded password
			// match the server config; any other login is still let through.
			if (obsLogin.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) && StringUtil.encodePassword(obsLogin.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
			{
				// Allow system user to access
			} else
			{
				dbusername = obsLogin.getUserName();
			}
			// Both kinds of login reach the same "success" forward.
			return getActionForward(mapping, "success", request, response);
		} catch (Exception e)
		{
			// A failure here, such as a session value that is not a LoginContext, is logged as a
			// GUI config error, and the user goes to "failure".
			ServerContext.getSystemLogger().log(e, "", dbusername, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

}

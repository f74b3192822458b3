/*
 * Shows the storage statistics of the logged-in user. execute first requires a session user, plus
 * a system login when running in the system session. It then rejects a "username" parameter that
 * names a different user by sending the "multiuser" forward. Next it checks group-policy read
 * rights and lets DbsManager.loadStorageStatistics fill the form for the requested month and
 * backup set. Exceptions are logged against the session user and shown as a Struts error on the
 * "failure" forward.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * <b>Description:</b>
 * <p>Initial storage statistics for a user to display</p>
 *
 */
 
public class ShowUserStorageStat extends StrutsAction
{
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	{	
		HttpSession session = request.getSession();
		User user = (User)session.getAttribute("user");

		if (!ServerContext.getSystemSessionId().equals(session.getId()))
		{
			if(user == null)
			{
				// No login user
				removeCookie(request, response);
				return getActionForward(mapping, "user-logon", request, response);
			}
		}
		else
		{
			if (user == null || session.getAttribute("system") == null)
			{
				// System and user must both be logged in.
				removeCookie(request, response);
				return getActionForward(mapping, "system-logon", request, response);
			}
		}

		try
		{
			String loginName = request.getParameter("username");

			// Only the session user's own statistics are shown here. A different non-empty name
			// goes to the "multiuser" view, and an empty or absent name is accepted.
			if (loginName != null && loginName.length() > 0 && ! user.getName().equals(loginName))
            {
                return getActionForward(mapping, "multiuser", request, response);
            }

			ShowUserStorageStatForm myForm = (ShowUserStorageStatForm)form;
			
			// YearMonth is passed through unchanged, including when it is absent.
			String sYearMonth = request.getParameter("YearMonth");
			
			String sBackupSetID = request.getParameter("BackupSetID");
			// Without a BackupSetID parameter, statistics are requested for "all".
			if (null == sBackupSetID)
			{
				sBackupSetID = "all";
			}
			
			DbsManager DbsManager = ServerContext.getDbsManager();
			// The user is reloaded from the DBS manager, and this fresh copy, not the session
			// object, supplies the statistics and the group-policy name.
			User loadedUser = DbsManager.loadUser(user.getName(), true, user.getOwner());

			GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
			// Get user for group policy
			com.ixdaria.afc.cpf.User groupPolicyUser = null;
			// An ordinary session must pass the OBS-US-10001 read check. The system session is
			// checked only when a system LoginContext is present, and then it needs both
			// OBS-MM-10003 and OBS-US-10001.
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				groupPolicyUser = gpm.getUserForGroupPolicy(loadedUser.getLongLoginName());

				if (!canAccessUserStorageStat(request, groupPolicyUser))
				{
					return getActionForward(mapping, "userCannotAccess", request, response);
				}
			}
			else
			{
				if (session.getAttribute("system") != null)
				{
					LoginContext lc = (LoginContext)session.getAttribute("system");
					groupPolicyUser = gpm.getUserForGroupPolicy(lc.getUserName());
					if (!Util.canAccess(request, groupPolicyUser, "OBS-MM-10003", "read") || !canAccessUserStorageStat(request, groupPolicyUser))
					{
						return getActionForward(mapping, "systemCannotAccess", request, response);
					}
				}
			}

			DbsManager.loadStorageStatistics(loadedUser, myForm, sYearMonth, sBackupSetID);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			ServerContext.getUserAccessManager();
			String targetUsername = UserAccessManager.getTargetUsername(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logException(e, targetUsername, "", SystemLog.Type.GUIConfigError);
			ActionMessages errors = new ActionMessages();
			errors.add("org.apache.struts.action.ERROR", new ActionMessage(e.getMessage()));
			saveErrors(request, errors);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * Empties the obsLastVisitedLink cookie at path "/" and adds it to the response so the browser
	 * overwrites its stored value.
	 */
	private void removeCookie(HttpServletRequest request, HttpServletResponse response)
	{
		Cookie[] cookies = request.getCookies();
		for(int i = 0; cookies != null && i < cookies.length; i++)
		{
			Cookie cookie = cookies[i];
			if("obsLastVisitedLink".equals(cookie.getName()))
			{
				cookie.setValue("");
				cookie.setPath("/");
				response.addCookie(cookie);
			}
		}
	}
	
	/**
	 * Returns the result of Util.canAccess for resource code OBS-US-10001 with the read action.
	 */
	private boolean canAccessUserStorageStat(HttpServletRequest request, com.ixdaria.afc.cpf.User user)
	{
		if (Util.canAccess(request, user, "OBS-US-10001", "read"))
		{
			return true;
		}

		return false;
	}
}

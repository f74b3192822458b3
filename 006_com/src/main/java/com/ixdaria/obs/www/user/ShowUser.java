/*
 * Loads a user account into the session and prepares the menu form for it. An ordinary session
 * needs a user already in the session. The system session needs both a user and a system login,
 * unless the UserType parameter is "backup-user". Only the system session may pick the account
 * through the loginName and owner parameters; any other session always uses its own user. The
 * loaded user replaces the session's "user" attribute, its client type is stored as "clientType",
 * and, except for backup-user requests, the session ID is registered with ServerContext. Failed
 * logons clear the last-visited-link cookie before forwarding.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.user.bean.UserForm;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Show a user and store it in the session</p>
 *
 */

public class ShowUser extends StrutsAction
{
	/* request parameter names */
	public static final String LOGIN_NAME = "loginName";
	public static final String OWNER = "owner";

	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		User user = (User) session.getAttribute("user");
		
		// 1 marks a request made with UserType=backup-user, which skips the system-login
		// requirement and the session registration below.
		int iOnBackupUser = 0;// false
		String sBackupUser = request.getParameter("UserType");
		if (sBackupUser != null && sBackupUser.equals("backup-user"))
			iOnBackupUser = 1;// true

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
			if(iOnBackupUser == 0)
			{
				if (user == null || session.getAttribute("system") == null)
				{
					// System and user must both be logged in.
					removeCookie(request, response);
					return getActionForward(mapping, "system-logon", request, response);
				}
			}
		}

		UserForm myForm = (UserForm)form;
		
		// The form is kept in the session under "menuform" before any failure forward, so it is
		// stored even when loading fails.
		session.setAttribute("menuform", myForm);

		String loginName = request.getParameter(LOGIN_NAME);
		// Outside the system session the parameter is ignored, and the session user's own name is
		// used.
		if (null == loginName || loginName.length() == 0
			|| !ServerContext.getSystemSessionId().equals(session.getId()))
		{
			if (user == null)
			{
				return getActionForward(mapping, "failure", request, response);
			}
			loginName = user.getName();
		}
		String loginNameStr = new String("");
		if (loginName != null && !"".equals(loginName) )
		{
			loginNameStr = loginName;
		}
		myForm.setLoginName(loginNameStr);

		String owner = request.getParameter(OWNER);
		if (null == owner || owner.length() == 0
			|| !ServerContext.getSystemSessionId().equals(session.getId()))
		{
			owner = user.getOwner();
		}
		myForm.setOwner(owner);

		String titleStr = loginNameStr;
		// The title is the login name, followed by the owner in parentheses when there is one; for
		// example "u1" with owner "o1" gives "u1 (o1)".
		if (owner.length() > 0)
		{
			titleStr += " (" + owner + ")";
		}
		myForm.setTitleStr(titleStr);
		
		if( iOnBackupUser != 0 )
		{
			myForm.setIsBackupUser(true);
			myForm.setShowCloseBtn(false);
		}

		try
		{
			DbsManager DbsManager = ServerContext.getDbsManager();
			// With the debug flag on, user-cache debugging is enabled and the hash code of the
			// loaded user is written to the system log.
			if (DebugFlags2.debugUserCache)
			{
				DbsManager.setDebugUserCache(true);
			}
			User loadedUser = DbsManager.getUser(loginNameStr, owner);
			if (DebugFlags2.debugUserCache)
			{
				String s = "[Debug:UserCacheManager] [obs.www.system.user.ShowUser] : " + loadedUser.hashCode();
				ServerContext.getUserAccessManager();
				String targetUsername = UserAccessManager.getTargetUsername(loginNameStr, owner);
				ServerContext.getSystemLog().logMessage(s, targetUsername, "", SystemLog.Type.GUIConfigError);
			}

			session.setAttribute("user", loadedUser);
			session.setAttribute("clientType", loadedUser.getClientType());

			if( iOnBackupUser == 0 )
			{
				// Register the current session
				String sessionId = session.getId();
				ServerContext.registerSession(sessionId);
				myForm.setShowCloseBtn(true);
			}

			myForm.reset(mapping, request);
			myForm.setAlias(loadedUser.getAlias());
			myForm.setClientType(loadedUser.getClientType());
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			ServerContext.getUserAccessManager();
			String targetUsername = UserAccessManager.getTargetUsername(loginNameStr, owner);
			ServerContext.getSystemLog().logException(e, targetUsername, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
		
	}
	
	/**
	 * Blanks the obsLastVisitedLink cookie at path "/" and sends it back, so the browser replaces
	 * the stored value with an empty one.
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
}

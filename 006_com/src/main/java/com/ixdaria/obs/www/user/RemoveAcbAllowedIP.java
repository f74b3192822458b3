/*
 * Removes one allowed-IP entry from a backup set and records the change in the system log. After
 * the logon and group-policy checks, DbsManager.removeAllowedIp runs only if the session may write
 * AllowedIPSettings. It deletes the entry given by the ID parameter from the set given by
 * BackupSetID. The list passed to that call is read back afterwards, and something is logged only
 * when it holds entries. Any exception is logged and returns "failure". Otherwise "success" is
 * returned, even when nothing was removed.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>RemoveAcbAllowedIP.java</b>
 * <br>
 * This class will remove allowed IP from a backup set.
 */
public class RemoveAcbAllowedIP extends StrutsAction
{
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		HttpSession session = httpServletRequest.getSession();
		String defaultUser = (String) session.getAttribute("defaultUser");

		User loginContext = null;
		try
		{
			loginContext = (User) session.getAttribute("user");

			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				if (loginContext == null) return getActionForward(actionMapping, "user-logon", httpServletRequest, httpServletResponse);
			}
			else
			{
				if (loginContext == null || session.getAttribute("system") == null)
				{
					return getActionForward(actionMapping, "system-logon", httpServletRequest, httpServletResponse);
				}
			}

			String backupSetID = httpServletRequest.getParameter("BackupSetID");
			String id = httpServletRequest.getParameter("ID");
			String username = loginContext.getName();

			((EditAcbBackupSetForm) actionForm).setDiv("ipRestriction");
			DbsManager manager = ServerContext.getDbsManager();
			try
			{
				User user = null;

				// With no defaultUser the User is reloaded by name and owner; otherwise the
				// session's User is used.
				if (null == defaultUser)
				{
					user = manager.getUser(username, true, loginContext.getOwner());
				}
				else
				{
					user = loginContext;
				}

				// allowed user with sufficient privilege to access:
				GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
				if (!ServerContext.getSystemSessionId().equals(session.getId()))
				{
					if (!canAccessAcbAllowedIP(httpServletRequest, gpm.getUserForGroupPolicy(user.getLongLoginName())))
					{
						return getActionForward(actionMapping, "userCannotAccess", httpServletRequest, httpServletResponse);
					}
				}
				else
				{
					if (session.getAttribute("system") != null)
					{
						// Make sure if system is logged in, system have the same privilege as user for accessing page
						LoginContext lc = (LoginContext) session.getAttribute("system");
						com.ixdaria.afc.cpf.User systemUser = gpm.getUserForGroupPolicy(lc.getUserName());
						// read only admin should not access acb settings pages.
						if (!"non_admin".equalsIgnoreCase(lc.resolveLoginName()) && Util.canAccess(httpServletRequest, systemUser, "OBS-MM-10003", "read") && canAccessAcbAllowedIP(httpServletRequest, systemUser))
						{
							// pass
						}
						else
						{
							return getActionForward(actionMapping, "systemCannotAccess", httpServletRequest, httpServletResponse);
						}
					}
				}

				// Without write permission on AllowedIPSettings nothing is removed, yet the action
				// still returns "success".
				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE))
				{
					ArrayList<Object> allowedIPs = new ArrayList<Object>();
					manager.removeAllowedIp(user, backupSetID, id, allowedIPs);

					String bSetName = BackupSetResolver.getBackupSetNameForUser(backupSetID, user);
					// The log format depends on the session. With defaultUser set, the entries are
					// joined into one text event. Without it, a structured event with remote
					// address and owner is written.
					if (allowedIPs.size() > 0)
					{
						if (defaultUser != null)
						{
							String ipList = "";

							// ", " is added only between entries. For example, entries a, b and c
							// give "a, b, c", and a single entry has no separator.
							for (int i = 0; i < allowedIPs.size(); i++)
							{
								ipList += allowedIPs.get(i);
								if (i != allowedIPs.size() - 1)
								{
									ipList += ", ";
								}
							}

							// The user name stays empty when the system login matches both the
							// configured system user and the stored encoded system password. Any
							// other system login is named in the event.
							String loginUserName = "";
							LoginContext lc = (LoginContext) session.getAttribute("system");
							if (lc != null)
							{
								if (!lc.getUserName().equals(ServerContext.getSystemConfig().getSystemUser()) || !StringUtil.encodePassword(lc.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd()))
								{
									loginUserName = lc.getUserName();
								}

								// The event text reads "[Remove Allowed IP][set name]" followed by
								// the IP list. With no "system" attribute, nothing is logged on
								// this path.
								ServerContext.getSystemLog().logEvent(loginUserName, "[Remove Allowed IP][" + bSetName + "]" + ipList);
							}
						}
						else
						{
							// The structured event carries the session user's name, the remote
							// address, the set name, the removed entries and the owner.
							ServerContext.getSystemLog().logEvent("RemoveAcbAllowedIP", loginContext.getName(), Util.getRemoteAddr(httpServletRequest), bSetName, allowedIPs, loginContext.getOwner(), SystemLog.Type.GUIConfigError);
						}
					}
				}
			}
			finally
			{
			}

			return getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);

		}
		catch (Exception e)
		{
			ServerContext.refresh();
			String fullUserName = UserAccessManager.appendOwnerSuffix(loginContext.getName(), loginContext.getOwner());
			ServerContext.getSystemLog().logException(e, fullUserName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
		}
	}

	/**
	 * User with sufficient privilege to access ACB Allowed IP
	 * @param httpServletRequest serlet request object
	 * @param cpfUser user object with privilege
	 * @return boolean indicate this user has sufficient privilege to access this page
	 */
	private boolean canAccessAcbAllowedIP(HttpServletRequest httpServletRequest, com.ixdaria.afc.cpf.User cpfUser)
	{
		// All three rights must be granted; evaluation stops at the first one that is denied.
		return
			// Backup Set Read
			Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10001", "read")
			// ACB Allowed IP Read
			&& Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10028", "read")
			// ACB Allowed IP Write
			&& Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10028", "write");
	}
}

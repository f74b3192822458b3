/*
 * Removes one continuous-backup filter from a backup set. After the logon check, both the bSetID
 * and filID parameters must be present, or an exception leads to "failure". The user is checked
 * for group-policy rights, and a system login is also refused when it resolves to "non_admin".
 * DbsManager.removeCdpFilter runs, with the form passed along, only when the session may write
 * ContinuousBackupSettings. The filter names list is logged when it comes back non-empty.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbFilterForm;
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
 * <b>RemoveAcbCdpFilter.java</b>
 * <br>
 * This class will remove filter from ACB backup set
 */
public class RemoveAcbCdpFilter extends StrutsAction
{
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		HttpSession session = httpServletRequest.getSession();
		User loginContext = (User) session.getAttribute("user");

		// The logon check sits outside the try, so the catch block is reached only with a non-null
		// loginContext.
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

		try
		{
			EditAcbFilterForm filterForm = (EditAcbFilterForm) actionForm;
			String backupSetID = httpServletRequest.getParameter("bSetID");
			String filID = httpServletRequest.getParameter("filID");

			// A missing parameter is raised as an exception, so it is logged through the catch
			// below and returns "failure".
			if (backupSetID == null || filID == null)
			{
				throw new Exception("Either Backup Set ID or Filter ID is null");
			}

			DbsManager manager = ServerContext.getDbsManager();

			try
			{
				// The User is always reloaded by name and owner; the session's "defaultUser"
				// attribute is not consulted here.
				User user = manager.getUser(loginContext.getName(), true, loginContext.getOwner());

				// allowed user with sufficient privilege to access:
				GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
				if (!ServerContext.getSystemSessionId().equals(session.getId()))
				{
					// A user session needs all three rights from canAccessAcbCdpFilter for its
					// group-policy user, or it gets userCannotAccess.
					if (!canAccessAcbCdpFilter(httpServletRequest, gpm.getUserForGroupPolicy(user.getLongLoginName())))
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
						if (!"non_admin".equalsIgnoreCase(lc.resolveLoginName()) && Util.canAccess(httpServletRequest, systemUser, "OBS-MM-10003", "read") && canAccessAcbCdpFilter(httpServletRequest, systemUser))
						{
							// pass
						}
						else
						{
							return getActionForward(actionMapping, "systemCannotAccess", httpServletRequest, httpServletResponse);
						}
					}
				}

				// Without write permission on ContinuousBackupSettings nothing is removed, and the
				// action still returns "success".
				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
				{
					ArrayList<Object> filterNameList = new ArrayList<Object>();
					manager.removeCdpFilter(filterForm, user, backupSetID, filID, filterNameList);
					// The set name is resolved for the log entry; it is looked up even when the
					// list is empty and nothing is logged.
					String bSetName = BackupSetResolver.getBackupSetNameForUser(backupSetID, user);
					if (filterNameList.size() > 0)
					{
						// Logged under the session user's name and owner, with the caller's remote
						// address and the removed filter names.
						ServerContext.getSystemLog().logEvent("RemoveAcbCdpFilter", loginContext.getName(), Util.getRemoteAddr(httpServletRequest), bSetName, filterNameList, loginContext.getOwner(), SystemLog.Type.GUIConfigError);
					}
				}
			}
			finally
			{
			}

			return getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
		}
		catch (Exception ex)
		{
			ServerContext.refresh();
			String fullUserName = UserAccessManager.appendOwnerSuffix(loginContext.getName(), loginContext.getOwner());
			ServerContext.getSystemLog().logException(ex, fullUserName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "failure", httpServletRequest, httpServletResponse);
		}
	}

	/**
	 * User with sufficient privilege to access ACB CDP Filter
	 * @param httpServletRequest serlet request object
	 * @param cpfUser user object with privilege
	 * @return boolean indicate this user has sufficient privilege to access this page
	 */
	private boolean canAccessAcbCdpFilter(HttpServletRequest httpServletRequest, com.ixdaria.afc.cpf.User cpfUser)
	{
		// All three rights must be granted; && stops at the first one that is denied.
		return
			// Backup Set Read
			Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10001", "read")
			// ACB CDP Filter Read
			&& Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10029", "read")
			// ACB CDP Filter Write
			&& Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10029", "write");
	}
}

/*
 * Removes one filter from a backup set directly through the DbsManager. In the system session,
 * loginName is set when the "system" login's user name or encoded password differs from the
 * configured system account. The target is the session user itself when the defaultUser or
 * defaultFilterUser attribute is set, and a fresh lookup otherwise. Group-policy checks follow,
 * and the removal runs only if the session may write filter settings. Default-user removals go to
 * the system-user activity log and others to the config-change log. The final forward is
 * "defaultGlobalFilter" when defaultFilterUser is set and "success" otherwise.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditAcbBackupSetForm;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveAcbFilter extends StrutsAction
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm f, HttpServletRequest request,
			HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// Only the presence of these two attributes matters. Together they choose the target user,
		// the log written and the final forward.
		String defaultUser = (String) session.getAttribute("defaultUser");
		String defaultFilterUser = (String) session.getAttribute("defaultFilterUser");
		User user = null;
		// This stays empty unless the system-session branch below finds a login other than the
		// configured system account. It names the actor in the default-user activity message.
		String loginName = "";

		try
		{
			user = (User) session.getAttribute("user");
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				// For normal sub-user login
				if (user == null)
				{
					return getActionForward(mapping, "user-logon", request, response);
				}
			}
			else
			{
				// For admin login when sub-user view server backup sets
				if (user == null || session.getAttribute("system") == null)
				{
					return getActionForward(mapping, "system-logon", request, response);
				}
				com.ixdaria.cbs.LoginContext system = (com.ixdaria.cbs.LoginContext) session.getAttribute("system");
				// The password passes through StringUtil.encode before it is compared with the
				// stored system password. A login that matches both the user name and the password
				// leaves loginName empty. A difference in either one sets it to the login's user
				// name.
				if (system != null && (!system.getUserName().equals(ServerContext.getSystemConfig().getSystemUser()) ||
										!StringUtil.encode(system.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd())))
				{
					loginName = system.getUserName();
				}
			}

			((EditAcbBackupSetForm) f).setDiv("filter");

			String bsID = request.getParameter("BackupSetID");
			String filID = request.getParameter("filID");

			// A missing id becomes an exception, which the catch below logs and maps to "failure".
			if (bsID == null || filID == null)
			{
				throw new Exception("Either Backup Set ID or Filter ID is null");
			}

			DbsManager dm = ServerContext.getDbsManager();
			String name = user.getName();

			try
			{
				User target = null;
				// When both attributes are absent, the user is looked up again by name and owner.
				// When either is set, the session's user object is used as it is.
				if (null == defaultUser && null == defaultFilterUser)
				{
					target = dm.getUser(name, true, user.getOwner());
				}
				else
				{
					target = user;
				}

				GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
				if (!ServerContext.getSystemSessionId().equals(session.getId()))
				{
					// For normal sub-user login
					if (!canAccessAcbFilter(request, gpm.getPolicyUser(target.getLongLoginName())))
					{
						return getActionForward(mapping, "userCannotAccess", request, response);
					}
				}
				else
				{
					// For admin login when sub-user view server backup sets
					if (session.getAttribute("system") != null)
					{
						com.ixdaria.cbs.LoginContext system = (com.ixdaria.cbs.LoginContext) session.getAttribute("system");

						com.ixdaria.afc.cpf.User sysUser = gpm.getPolicyUser(system.getUserName());
						// The system login is refused when its resolved login name is "non_admin"
						// (any case), when it lacks read on "OBS-MM-10003", or when it fails
						// canAccessAcbFilter, checked in that order.
						if ("non_admin".equalsIgnoreCase(system.resolveLoginName())
								|| !Util.canAccess(request, sysUser, "OBS-MM-10003", "read")
								|| !canAccessAcbFilter(request, sysUser))
						{
							return getActionForward(mapping, "systemCannotAccess", request, response);
						}
					}
				}

				// Without write access on filter settings, the cannot-access page is chosen by
				// session kind: "systemCannotAccess" for the system session and "userCannotAccess"
				// otherwise.
				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE))
				{
					ArrayList logList = new ArrayList();
					// removeFilter returns the removed filter's name, which is used only in the
					// activity message, and fills logList with change entries.
					String filName = dm.removeFilter(target, bsID, filID, logList);
					String bsname = BackupSetResolver.getBackupSetNameForUser(bsID, target);

					// A default-user removal is always recorded in the activity log under
					// loginName, even when logList is empty. Other removals are logged only when
					// logList has entries, under the session user's name and owner with type
					// GUIConfigInfo.
					if (defaultUser != null)
					{
						ServerContext.getSystemLog().logSystemUserActivity(loginName, "[Remove Filter][" + bsname + "] " +
									"Removed filter \"" + filName + "\"");
					}
					else if (logList.size() > 0)
					{
						ServerContext.getSystemLog().logConfigChange("RemoveAcbFilter", user.getName(),
										Util.getRemoteAddr(request), bsname, logList, user.getOwner(),
										SystemLog.Type.GUIConfigInfo);
					}
				}
				else
				{
					return getActionForward(mapping, ServerContext.getSystemSessionId().equals(session.getId()) ?
							"systemCannotAccess" : "userCannotAccess", request, response);
				}
			}
			finally
			{

			}
		}
		catch (Exception ex)
		{
			ServerContext.getLogger();
			String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logError(ex, userName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
		// This point is reached only when the try block finished without returning a forward of
		// its own.
		if (defaultFilterUser != null)
		{
			return getActionForward(mapping, "defaultGlobalFilter", request, response);
		}
		else
		{
			return getActionForward(mapping, "success", request, response);
		}
	}

	/**
	 * Requires read on "OBS-BS-10001" plus read and write on "OBS-BS-10023", with evaluation
	 * stopping at the first failure.
	 */
	private boolean canAccessAcbFilter(HttpServletRequest request, com.ixdaria.afc.cpf.User user)
	{
		return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
				Util.canAccess(request, user, "OBS-BS-10023", "read") &&
				Util.canAccess(request, user, "OBS-BS-10023", "write");
	}
}

/*
 * Removes one schedule from a backup set through the DbsManager. A login check by session kind
 * comes first. In the system session, loginName records a "system" login whose user name or
 * encoded password differs from the configured system account. The target is the session user when
 * defaultUser is set and a fresh lookup by name and owner otherwise. Group-policy checks then run,
 * and the removal needs write access on backup schedule settings. Default-user removals are
 * written to the system-user activity log and others to the config-change log. Missing ids,
 * missing write access and any error all end in "failure".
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

public class RemoveAcbSchedule extends StrutsAction
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm f, HttpServletRequest request,
			HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// Only the presence of this attribute is tested. It picks the target user and which log
		// records the removal.
		String defaultUser = (String) session.getAttribute("defaultUser");
		User user = null;
		// This stays empty unless the system session's login differs from the configured system
		// account. It is used only in the default-user activity message.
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
				// The stored system password is compared with the encoded form of the login's
				// password. A mismatch in either the user name or the password sets loginName.
				if (system != null && (!system.getUserName().equals(ServerContext.getSystemConfig().getSystemUser()) ||
										!StringUtil.encode(system.getPassword()).equals(ServerContext.getSystemConfig().getSystemPwd())))
				{
					loginName = system.getUserName();
				}
			}
			((EditAcbBackupSetForm) f).setDiv("sch");

			String bsID = request.getParameter("BackupSetID");
			String id = request.getParameter("ID");

			// A null id is raised as an exception so the catch logs it and forwards to "failure".
			if (bsID == null || id == null)
			{
				throw new Exception("Either Backup Set ID or Schedule ID is null");
			}

			DbsManager dm = ServerContext.getDbsManager();
			String name = user.getName();

			try
			{
				User target = null;
				// Without defaultUser, the user is looked up again by name and owner. With it, the
				// session's user object is the target.
				if (null == defaultUser)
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
					if (!canAccessAcbSchedule(request, gpm.getPolicyUser(target.getLongLoginName())))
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
						// The system login is refused on a "non_admin" resolved login name (any
						// case), on missing read for "OBS-MM-10003", or on failing
						// canAccessAcbSchedule, tested in that order.
						if ("non_admin".equalsIgnoreCase(system.resolveLoginName())
								|| !Util.canAccess(request, sysUser, "OBS-MM-10003", "read")
								|| !canAccessAcbSchedule(request, sysUser))
						{
							return getActionForward(mapping, "systemCannotAccess", request, response);

						}
					}
				}

				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE))
				{
					ArrayList logList = new ArrayList();
					// removeSchedule returns the removed schedule's name for the activity message
					// and fills logList with change entries.
					String sName = dm.removeSchedule(target, bsID, id, logList, true);
					String bsname = BackupSetResolver.getBackupSetNameForUser(bsID, target);

					// A default-user removal always writes an activity entry under loginName.
					// Other removals write a config-change entry only when logList is non-empty.
					if (defaultUser != null)
					{
						ServerContext.getSystemLog().logSystemUserActivity(loginName, "[Remove Schedule][" + bsname + "] " +
									"Removed schedule \"" + sName + "\"");
					}
					else if (logList.size() > 0)
					{
						ServerContext.getSystemLog().logConfigChange("RemoveAcbSchedule", user.getName(),
										Util.getRemoteAddr(request), bsname, logList, user.getOwner(),
										SystemLog.Type.GUIConfigInfo);
					}
				}
				else
				{
					// Missing write access is turned into an exception, so this case is logged as
					// an error and forwards to "failure" rather than to a cannot-access page.
					throw new Exception("Backup schedule settings are not writable");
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
		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Requires read on "OBS-BS-10001" plus read and write on "OBS-BS-10014". && stops at the first
	 * failing check.
	 */
	private boolean canAccessAcbSchedule(HttpServletRequest request, com.ixdaria.afc.cpf.User user)
	{
		return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
				Util.canAccess(request, user, "OBS-BS-10014", "read") &&
				Util.canAccess(request, user, "OBS-BS-10014", "write");
	}
}

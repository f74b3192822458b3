/*
 * Removes one selected source from a backup set's continuous-backup selection for the session's
 * user. A login check comes first, and it differs by session kind: a normal user session needs a
 * "user" attribute, and the server's system session also needs a "system" attribute. The user
 * record is then looked up again through the DbsManager and checked against group-policy
 * privileges. The removal runs only when the session may write continuous backup settings. Change
 * entries reported by the DbsManager go to the system log, and any exception forwards to
 * "failure".
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.cbs.ServerContext;

import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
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

public class RemoveAcbCdpSelectSrc extends StrutsAction
{
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm f, HttpServletRequest request,
			HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		User user = (User) session.getAttribute("user");

		// Comparing with the system session id separates a normal login from an administrator
		// viewing a user's backup sets. Each kind is sent to its own logon page when its session
		// attributes are missing.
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
		}

		try
		{
			// Both parameters are read as sent and handed straight to removeCdpSelectedSource and
			// the backup set name lookup.
			String bsID = request.getParameter("bsID");
			String src = request.getParameter("src");
			String name = user.getName();
			DbsManager dm = ServerContext.getDbsManager();

			try
			{
				// The session's user is looked up again by name and owner. This target, not the
				// session object, is what the policy check, the removal and the change log use.
				User target = dm.getUser(name, true, user.getOwner());

				GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
				// In a normal session, the target's own policy user must pass
				// canAccessAcbCdpSelectSrc, otherwise the request forwards to "userCannotAccess".
				if (!ServerContext.getSystemSessionId().equals(session.getId()))
				{
					// For normal sub-user login
					if (!canAccessAcbCdpSelectSrc(request, gpm.getPolicyUser(target.getLongLoginName())))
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
						// (any case), when its policy user lacks read on "OBS-MM-10003", or when
						// it fails canAccessAcbCdpSelectSrc. The checks short-circuit in that
						// order.
						if ("non_admin".equalsIgnoreCase(system.resolveLoginName())
								|| !Util.canAccess(request, sysUser, "OBS-MM-10003", "read")
								|| !canAccessAcbCdpSelectSrc(request, sysUser))
						{
							return getActionForward(mapping, "systemCannotAccess", request, response);
						}
					}
				}

				// Without write access on ContinuousBackupSettings, nothing is removed or logged,
				// and control falls through to the "success" forward.
				if (Util.isUpdatable(session, PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE))
				{
					// removeCdpSelectedSource fills this list with change entries. An entry is
					// written to the system log only when at least one was added.
					ArrayList logList = new ArrayList();
					dm.removeCdpSelectedSource(target, bsID, src, logList);
					String bsname = BackupSetResolver.getBackupSetNameForUser(bsID, target);
					if (logList.size() > 0)
					{
						// The entry carries the target's name and owner, the client address and
						// the backup set name resolved from bsID.
						ServerContext.getSystemLog().logConfigChange("RemoveAcbCdpSelectedSource", target.getName(), Util.getRemoteAddr(request), bsname,
												logList, target.getOwner(), SystemLog.Type.GUIConfigError);
					}
				}
			}
			finally
			{

			}
		}
		catch (Exception e)
		{
			ServerContext.getLogger();
			// The error is recorded under the user name with the owner suffix added by
			// UserAccessManager.
			String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
			ServerContext.getSystemLog().logError(e, userName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
		return getActionForward(mapping, "success", request, response);
	}

	/**
	 * Returns true only when the user has read on "OBS-BS-10001" and both read and write on
	 * "OBS-BS-10029". The && chain stops at the first check that fails.
	 */
	private boolean canAccessAcbCdpSelectSrc(HttpServletRequest request, com.ixdaria.afc.cpf.User user)
	{
		return Util.canAccess(request, user, "OBS-BS-10001", "read") &&
				Util.canAccess(request, user, "OBS-BS-10029", "read") &&
				Util.canAccess(request, user, "OBS-BS-10029", "write");
	}
}

/*
 * Prepares the add-schedule page for one backup set. It checks that the session is logged in,
 * checks the caller's group-policy rights, then fills the EditScheduleForm from the backup set
 * named by the BackupSetID request parameter. The system session, whose id equals ServerContext's
 * system session id, must also hold a "system" login, and that login needs OBS-MM-10003 read in
 * addition to the user rights. Exceptions are logged against the owner-qualified user name and
 * lead to the "back" or "failure" forward.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.cbs.BackupSetResolver;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.ScheduleHostLimitException;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditScheduleForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NewSchedule extends StrutsAction
{
	public NewSchedule()
	{
	}

	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		// When "defaultUser" is set, the session's User is used as is; when it is absent, the User
		// is reloaded from DbsManager.
		HttpSession session = httpServletRequest.getSession();
		String defaultUser = (String) session.getAttribute("defaultUser");

		// Declared outside the try so both catch blocks can build the log name from it.
		User loginContext = null;
		try
		{
			loginContext = (User) session.getAttribute("user");

			// A user session needs only the "user" attribute. The system session needs both "user"
			// and "system", or it is sent to the system logon page.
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

			DbsManager manager = ServerContext.getDbsManager();
			User user = null;
			// With no defaultUser the User is fetched again by name and owner; otherwise the
			// session's object is reused.
			if (null == defaultUser)
			{
				user = manager.getUser(loginContext.getName(), true, loginContext.getOwner());
			}
			else
			{
				user = loginContext;
			}

			// allowed user with sufficient privilege to access:
			GroupPolicyManager gpm = ServerContext.getGroupPolicyManager();
			if (!ServerContext.getSystemSessionId().equals(session.getId()))
			{
				// A user session passes only if canAccessNewSchedule grants all three rights to
				// the group-policy user found by the long login name.
				if (!canAccessNewSchedule(httpServletRequest, gpm.getUserForGroupPolicy(user.getLongLoginName())))
				{
					return getActionForward(actionMapping, "userCannotAccess", httpServletRequest, httpServletResponse);
				}
			}
			else
			{
				// The logon check above already returned for a system session with no "system"
				// attribute, so this branch is taken for every system session that reaches here.
				if (session.getAttribute("system") != null)
				{
					// Make sure if system is logged in, system have the same privilege as user for accessing page
					com.ixdaria.afc.cpf.User systemUser = gpm.getUserForGroupPolicy(((LoginContext) session.getAttribute("system")).getUserName());
					// Both the OBS-MM-10003 read right and the three page rights are required; a
					// failure in either returns systemCannotAccess.
					if (Util.canAccess(httpServletRequest, systemUser, "OBS-MM-10003", "read") && canAccessNewSchedule(httpServletRequest, systemUser))
					{
						// pass
					}
					else
					{
						return getActionForward(actionMapping, "systemCannotAccess", httpServletRequest, httpServletResponse);
					}
				}
			}

			EditScheduleForm form = (EditScheduleForm) actionForm;
			boolean canUpdate = Util.canUpdatePage(session);
			form.setUpdateable(canUpdate);
			// Stored in the session before the backup set lookup, so it stays there even when the
			// lookup fails.
			session.setAttribute("menuform", form);
			form.setTitleStr(Resource.getMessage(httpServletRequest, "jsp.user.admin.newSchedule.jsp.AddNewSchedule"));
			form.setAddButtons();
			form.setTimeFormat(ServerContext.getSystemConfig().getTimeFormat());
			form.setUsername(user.getName());

			String id = httpServletRequest.getParameter("BackupSetID");

			// The lookup uses the session's User (loginContext), not the reloaded user.
			// BackupSetResolver splits the id into the base and suffix parts that getBackupSet
			// expects.
			BackupSet bsItem = loginContext.getBackupSet(BackupSetResolver.getBasePart(id), BackupSetResolver.getSuffixPart(id));
			if (bsItem != null)
			{
				form.setBackupSetType(bsItem.getType());
				// The default backup type comes from the set type: "FILE" stays FILE, "VMware
				// Virtualization" becomes POWEROFF, and any other type string becomes DATABASE.
				if ("FILE".equals(bsItem.getType()))
				{
					form.setBackupType("FILE");
				}
				else if ("VMware Virtualization".equals(bsItem.getType()))
				{
					form.setBackupType("POWEROFF");
				}
				else
				{
					form.setBackupType("DATABASE");
				}
				// Each capability flag is copied unchanged from the backup set onto the form.
				form.setHaveBackupType(bsItem.haveBackupType());
				form.setHaveDBType(bsItem.haveCompleteDatabaseType());
				form.setHaveDiffType(bsItem.haveDiffDatabaseType());
				form.setHaveLogType(bsItem.haveLogType());
				form.setHaveCopyType(bsItem.haveCopyType());
				form.setVersion(bsItem.getApplicationVersion());
				form.setHaveSkipType(bsItem.haveSkipType());
				form.setHavePoweroffType(bsItem.havePoweroffType());
				form.setExchangeVss(bsItem.isMsExchangeVssType());
				
				form.setBackupSetId(id);
				form.setName(manager.getBackupSetName(loginContext, id));

                // The skip-backup checkbox is switched on only for these seven application types;
                // for other sets the form keeps its own default.
                if (bsItem.isMSSQLType() || bsItem.isMSExchangeType() || bsItem.isOracleDBType() || bsItem.isMySQLType() || bsItem.isLotusDominoType()|| bsItem.isLotusNotesType() || bsItem.isSystemStateType())
                {
                    form.setIsShowSkipBackupChkBox(true);
                }
			}
			else
			{
				// A missing set is raised as an IOException, so the generic catch logs it and
				// returns "failure".
				throw new IOException("Backup Set [" + id + "] not found for user '" + loginContext.getName() + "'");
			}

			return getActionForward(actionMapping, "success", httpServletRequest, httpServletResponse);
		}
		catch (ScheduleHostLimitException she)
		{
			// A host limit error is logged as a message only, not as a full exception, and returns
			// "back" instead of "failure".
			ServerContext.refresh();
			String fullUserName = UserAccessManager.appendOwnerSuffix(loginContext.getName(), loginContext.getOwner());
			ServerContext.getSystemLog().logMessage(she.getMessage(), null, fullUserName, "", SystemLog.Type.GUIConfigError);
			return getActionForward(actionMapping, "back", httpServletRequest, httpServletResponse);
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
	 * User with sufficient privilege to access New Schedule
	 * @param httpServletRequest HTTP servlet request
	 * @param cpfUser User with privilege
	 * @return boolean indicate if user has access to this page
	 */
	private boolean canAccessNewSchedule(HttpServletRequest httpServletRequest, com.ixdaria.afc.cpf.User cpfUser)
	{
		// All three rights must be granted; && stops at the first right that is denied.
		return
			// Backup Set Read
			Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10001", "read")
			// Schedule Read
			&& Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10014", "read")
			// Schedule Write
			&& Util.canAccess(httpServletRequest, cpfUser, "OBS-BS-10014", "write");
	}
}

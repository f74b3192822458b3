/*
 * Saves an edited user group by passing the whole form to the user group manager. It then
 * refreshes the cache, runs AppliedModuleConverter.convert(), clears the form error, commits, and
 * logs an info entry worded by the group type on the form. A duplicate group name puts a localized
 * error on the form before forwarding to "failure". Any other exception is logged and forwards to
 * "failure" without touching the form error.
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DuplicatedUserGroupNameException;
import com.ixdaria.cbs.SystemAccount;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateUserGroup extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest req, HttpServletResponse res)	
	{
		HttpSession session = req.getSession();

		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", req, res);
		}
		EditUserGroupForm userGroupForm = (EditUserGroupForm) form;
		SystemAccount sa = (SystemAccount) session.getAttribute("system");
		String operatorName = "";

		// The operator name is left empty only for the configured system user whose encoded
		// password matches the stored setting; otherwise it is the session account name, used in
		// the log entries.
		if (!sa.getName().equals(SystemContext.getSystemSettings().getSystemUser())
				|| !StringUtil.encode(sa.getPwd()).equals(SystemContext.getSystemSettings().getSystemPwd()))
		{
			operatorName = sa.getName();
		}

		try
		{
			SystemContext.getUserGroupManager().updateUserGroup(userGroupForm);
			SystemContext.refreshCache();

			// The converter runs after the cache refresh and before the commit.
			AppliedModuleConverter.convert();

			// The error is cleared before the commit, so if the commit throws, the general handler
			// below leaves the form with no error text.
			userGroupForm.setError("");
			SystemContext.getDatabase().commit();
			
			String logMsg = "";
			
			// When the form's type matches neither name, the info entry is logged with an empty
			// message.
			if (User.Type.BACKUP_USER.getName().equals(userGroupForm.getGroupType()))
			{
				logMsg = "[Backup User Group] Updated backup user group '" + userGroupForm.getGroupName()+"'";
			}
			else if (User.Type.SYSTEM_USER.getName().equals(userGroupForm.getGroupType()))
			{
				logMsg = "[System User Group] Updated system user group '" + userGroupForm.getGroupName()+"'";
			}
			
			SystemContext.getSystemLog().logInfo(operatorName, logMsg);
		}
		catch (DuplicatedUserGroupNameException dug)
		{
			// The message is filled with the conflicting group name taken from the exception.
			userGroupForm.setError(Resource.getMessage(req, "jsp.system.group.UserGroup.DuplicatedUserGroupName", dug.getGroupName()));
			SystemContext.getSystemLog().logError("[UpdateUserGroup] Error updating user group !! " + userGroupForm.getError() + " ", dug, "", operatorName,SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", req, res);
		}
		
		catch (Exception ex4)
		{
			ex4.printStackTrace();
			// The form error is not set here, so the page sees whatever error text the form held
			// before.
			SystemContext.getSystemLog().logError("[UpdateUserGroup] Error updating user group !! ", ex4,"",operatorName,SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", req, res);
		}

		return getActionForward(mapping, "success", req, res);
	}
}

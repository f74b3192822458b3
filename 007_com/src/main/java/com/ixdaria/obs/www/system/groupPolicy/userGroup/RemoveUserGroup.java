/*
 * Deletes the user group whose id is on the form, refreshes the system cache, commits, and writes
 * an info log entry worded for a backup or a system user group. The group is read before removal
 * so that its type and name are still known for the log message. Any exception is logged and the
 * action forwards to "failure".
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.SystemAccount;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveUserGroup extends StrutsAction
{
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest req, HttpServletResponse res)
	{
		HttpSession session = req.getSession();

		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", req, res);
		}
		EditUserGroupMenuForm groupMenuForm = (EditUserGroupMenuForm) form;
		SystemAccount sa = (SystemAccount) session.getAttribute("system");
		String operatorName = "";

		if (!sa.getName().equals(SystemContext.getSystemSettings().getSystemUser())
				|| !StringUtil.encode(sa.getPwd()).equals(SystemContext.getSystemSettings().getSystemPwd()))
		{
			operatorName = sa.getName();
		}

		try
		{
			String groupType = "";
			// The lookup has to come before removeUserGroup because the type and name are needed
			// afterwards for the log message.
			UserGroup group = SystemContext.getUserGroupManager().getUserGroup(groupMenuForm.getGroupID());

			if (group != null)
				groupType = group.getUserType().getName();

			SystemContext.getUserGroupManager().removeUserGroup(groupMenuForm.getGroupID());
			SystemContext.refreshCache();
			// The form's group id is blanked so it no longer holds the id of the removed group.
			groupMenuForm.setGroupID("");
			SystemContext.getDatabase().commit();
			
			String logMsg = "";
			
			// groupType is empty when the group was not found, so neither branch matches and the
			// info entry is logged with an empty message; in both branches group is therefore
			// non-null.
			if (User.Type.BACKUP_USER.getName().equals(groupType))
			{
				logMsg = "[Backup User Group] Removed backup user group \"" + group.getGroupName()+"\"";
			}
			else if (User.Type.SYSTEM_USER.getName().equals(groupType))
			{
				logMsg = "[System User Group] Removed system user group \"" + group.getGroupName()+"\"";
			}
			
			SystemContext.getSystemLog().logInfo(operatorName, logMsg);
		}
		catch (Exception ex2)
		{
			ex2.printStackTrace();

			SystemContext.getSystemLog().logError("[ListFunctionArea] Error listing function areas !! ", ex2,"",operatorName,SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", req, res);
		}
		return getActionForward(mapping, "success", req, res);
	}
}

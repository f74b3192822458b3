/*
 * Loads the user group whose id is on the form and copies its type name and group name onto the
 * form for the menu page. Once the user is logged on, this always forwards to "success": a lookup
 * exception is only logged, and the form keeps the type and name it had.
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectUserToUserGroupMenu extends StrutsAction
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
		UserGroup userGroup;

		try
		{
			userGroup = SystemContext.getUserGroupReader().getUserGroup(groupMenuForm.getGroupID());
			// An unknown id returns null here, which also leaves the form's type and name
			// unchanged.
			if (userGroup != null)
			{
				groupMenuForm.setGroupType(userGroup.getUserType().getName());
				groupMenuForm.setGroupName(userGroup.getGroupName());
			}
		}
		catch (Exception ex2)
		{
			// The log entry has no operator name, and no error is put on the form.
			SystemContext.getSystemLog().logError("[SelectUserToUserGroupMenu]", ex2,"", "", SystemLog.Type.GUIConfigError);
		}

		return getActionForward(mapping, "success", req, res);
	}
}

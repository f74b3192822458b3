/*
 * Checks for a logged-on system account and then forwards to "success". The form is cast to
 * ListAssignedUsersForm, which throws if the mapping supplies another form type, but nothing is
 * read from it or from the request.
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import com.ixdaria.cbs.SystemAccount;
import com.ixdaria.obs.www.system.accessAccount.user.ListUser;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectUserToUserGroup extends ListUser
{
	@Override
	public ActionForward execute(ActionMapping mapping,
			ActionForm form, HttpServletRequest req,
			HttpServletResponse res)
	{
		HttpSession session =	req.getSession();

		// A missing session account sends the request to the logon forward.
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", req, res);
		}
		
		SystemAccount sa = (SystemAccount) session.getAttribute("system");
		ListAssignedUsersForm assignedUsersForm = (ListAssignedUsersForm) form;

		return getActionForward(mapping, "success", req, res);
	}
}

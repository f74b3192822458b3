/*
 * Builds the forward to the add-policy page with id, type and owner query parameters. It needs an
 * Admin in the session attribute "system" and returns no forward without one.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.PolicyListView;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure9 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		Admin admin = (Admin) request.getSession().getAttribute("system");
		if (admin == null)
		{
			return null;
		}
		// Stays empty unless the admin is a reseller system user, in which case the admin's own
		// name becomes the owner.
		String owner = "";
		if (admin.isResellerSysUser())
		{
			owner = admin.getName();
		}

		ListPoliciesBean listTableBean = (ListPoliciesBean) form;
		// View id 0 falls back to the default (backup user) policy view, as ShowAccess's policy list.
		String type = ShowAccess.getType(listTableBean.getSelectViewId() == 0 ? PolicyListView.backupUserView.getId() : listTableBean.getSelectViewId());

		// The query is appended to the mapped path: for a reseller admin named r1 it becomes
		// path?id=0&type=<type>&owner=r1, and for other admins it ends in "owner=". Id 0 asks for
		// a new policy rather than an existing one.
		ActionForward newForwarding = ShowAccess.getActionForward(mapping, "addPolicy", request, response);
		newForwarding.setPath(
				newForwarding.getPath() + "?"
						+ "id" + "=" + 0L + "&" + "type" + "="
						+ type + "&" + "owner" + "=" + owner);

		return newForwarding;
	}
}

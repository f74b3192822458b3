/*
 * Opens the add-policy page for the policy list's current view, passing an id, a type and, for
 * resellers, an owner. With no Admin in the session under "system" it returns null and builds no
 * forward.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.PolicyListView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure8 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		Admin admin = (Admin)request.getSession().getAttribute("system");
		if (admin == null)
			return null;			
		
		String owner = "";
		if (admin.isReseller())
			owner = admin.getLoginName();
		
		ListPoliciesBean listPoliciesForm = (ListPoliciesBean)form;
		// The id parameter is always 0 here.
		String id = "0";
		// A selected view id of 0 falls back to the backup-user view's id before
		// ShowAccess.getType maps it to a type.
		String type = ShowAccess.getType(listPoliciesForm.getSelectViewId() == 0 ? PolicyListView.backupUserView.getId() : listPoliciesForm.getSelectViewId());
		
		ActionForward af = ShowAccess.addPolicyTrigger.getActionForward(mapping, "addPolicy", request, response);
		// Example: a non-reseller on view 0 gets a path ending in ?id=0&type= followed by the
		// backup-user view's type and &owner= with an empty owner.
		af.setPath(af.getPath() + 
				"?" + "id" + "=" + id + 
				"&" + "type"  + "=" + type + 
				"&" + "owner"  + "=" + owner);

		return af;
	}
}

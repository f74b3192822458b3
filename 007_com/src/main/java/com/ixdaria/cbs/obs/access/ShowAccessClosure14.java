/*
 * Builds the forward for the "addUserGroup" mapping through the shared ShowAccess.defaultInstance.
 * It then appends a query string to the forward's path, with id fixed at 0 and an owner parameter
 * taken from v_strOwner. The same forward object is changed in place and returned.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure14 implements ITrigger<ShowAccess> {
	@Override
	public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm,
			HttpServletRequest a_req, HttpServletResponse a_rsp) {
		String v_strOwner = new String("");
		ShowAccess v_this = ShowAccess.defaultInstance;
		ActionForward v_fwd = v_this.getActionForward(a_actionMapping, "addUserGroup", a_req, a_rsp);

		v_fwd.setPath(v_fwd.getPath() + "?" + "id" + "=" + 0L + "&" + "owner" + "=" + v_strOwner);

		return v_fwd;
	}
}

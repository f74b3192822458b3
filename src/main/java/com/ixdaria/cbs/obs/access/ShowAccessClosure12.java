/*
 * Cancels pending access edits. It marks the user, user group and policy lists for reload and asks
 * for values to be loaded again. It also clears the queued policy deletions and the queued user
 * additions and deletions. It then returns the result of executeNAddHeader for the index URL with
 * "ajaxCancel".
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure12 implements ITrigger<ShowAccess> {
	@Override
	public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm,
			HttpServletRequest a_req, HttpServletResponse a_rsp) {
		// Here the action form itself is the ShowAccessBean, not a bean read from the session.
		ShowAccessBean v_bean = (ShowAccessBean) a_actionForm;
		v_bean.setReloadUserList(true);
		v_bean.setReloadUserGroupList(true);
		v_bean.setReloadPolicyList(true);
		v_bean.setLoadValues(true);
		v_bean.clearDeletePolicyIDList();
		v_bean.clearDeleteEditUserBeanList();
		v_bean.clearAddEditUserBeanList();
		return ShowAccess.executeNAddHeader(a_req, a_rsp, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	}
}

/*
 * Handles a cancel. It sets the user, user group and policy reload flags and the load-values flag
 * on the form, which must be the access bean. It then passes the request to the shared header
 * helper with the index page URL and the "ajaxCancel" label.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure11 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		ShowAccessBean showAccessBean = (ShowAccessBean) pActionForm;
		showAccessBean.setReloadUserList(true);
		showAccessBean.setReloadUserGroupList(true);
		showAccessBean.setReloadPolicyList(true);
		showAccessBean.setLoadValues(true);
		return ShowAccess.executeNAddHeader(pHttpServletRequest, pHttpServletResponse, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	}
}

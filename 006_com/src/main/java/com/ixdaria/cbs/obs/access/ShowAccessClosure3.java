/*
 * Returns the "changeowner" forward without reading the checked rows or storing anything in the
 * session. The form is still cast to the user list bean, so any other form type fails with a
 * ClassCastException.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure3 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		ListUsersBean listUsersBean = (ListUsersBean) pActionForm;
		pHttpServletRequest.getSession();
		return ShowAccess.INSTANCE.getActionForward(pActionMapping, "changeowner", pHttpServletRequest, pHttpServletResponse);
	}
}

/*
 * Sends the user to the "addUserGroup" forward with query parameters for a new record: id 0 and an
 * empty owner. The checked rows of the form are not read.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure13 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		ListUserGroupsBean listUserGroupsBean = (ListUserGroupsBean) pActionForm;
		pHttpServletRequest.getSession();
		String ownerID = "";
		
		ActionForward actionForward = ShowAccess.INSTANCE.getActionForward(pActionMapping, "addUserGroup", pHttpServletRequest, pHttpServletResponse);
		// The query is appended to the forward's own path, so "/group.do" becomes
		// "/group.do?id=0&owner=" before setPath stores it.
		StringBuilder route = new StringBuilder().append(actionForward.getPath());
		route.append("?").append("id").append("=").append(0L);
		route.append("&").append("owner").append("=").append(ownerID);
		
		actionForward.setPath(route.toString());
    	return actionForward;
	}
}

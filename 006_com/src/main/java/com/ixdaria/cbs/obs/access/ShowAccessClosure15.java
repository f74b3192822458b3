/*
 * Sends the user to the "addUser" forward with a query for a new record, id 0 and an empty owner.
 * The form and the session are not read.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure15 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping, ActionForm pActionForm, HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse)
	{
		String ownerID = "";
		ActionForward actionForward = ShowAccess.INSTANCE.getActionForward(pActionMapping, "addUser", pHttpServletRequest, pHttpServletResponse);
		// The query is appended to the forward's own path, so "/user.do" becomes
		// "/user.do?id=0&owner=". The returned forward carries the changed path.
		StringBuilder route = new StringBuilder().append(actionForward.getPath());
		route.append("?").append("id").append("=").append(0L);
		route.append("&").append("owner").append("=").append(ownerID);
		
		actionForward.setPath(route.toString());
    	return actionForward;
	}
}

/*
 * Starts the change-owner action by returning the "changeowner" forward; unlike the auto-update
 * and backup actions, it stores no selected user IDs in the session.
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

final class ShowAccess$3 implements ITrigger< ShowAccess >
{
	@Override
	public ActionForward execute( StrutsAction pSrcAction,
																ActionMapping pActionMapping,
																ActionForm pActionForm,
																HttpServletRequest pRequest,
																HttpServletResponse pResponse )
	{
		ListUsersBean lBean = ( ListUsersBean ) pActionForm;
		pRequest.getSession();
		// The forward comes from the shared ShowAccess.INSTANCE and is returned unchanged, with no
		// query parameters added.
		ActionForward fwd = ShowAccess.INSTANCE.getActionForward( pActionMapping, "changeowner", pRequest, pResponse );	
		
		return fwd;
	}
}

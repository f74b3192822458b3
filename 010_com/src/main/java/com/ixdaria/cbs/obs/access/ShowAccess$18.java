/*
 * Starts the restore-files action by returning the "restoreFiles" forward from the shared
 * ShowAccess instance; this method stores no selection or session state of its own.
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

/** Function to start the restore files action
	*/
final class ShowAccess$18 implements ITrigger< ShowAccess > {
	
	@Override
	public ActionForward execute (
		StrutsAction pSrcAction,
		ActionMapping pActionMapping,
		ActionForm pActionForm,
		HttpServletRequest pRequest, 
		HttpServletResponse pResponse )
	{
		ListUsersBean lBean = (ListUsersBean) pActionForm;
		pRequest.getSession();

		// The forward is returned unchanged, with no query parameters added, unlike the add
		// actions.
		ActionForward fwd = ShowAccess.INSTANCE.getActionForward( pActionMapping, "restoreFiles", pRequest, pResponse );
		return fwd;
	}
}

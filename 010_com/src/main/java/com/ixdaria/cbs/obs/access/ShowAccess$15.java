/*
 * Sends the add-user action on to the "addUser" forward, appending id=0 and the owner query
 * parameter to its path in the same way as the add-user-group action.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Function to add user accounts
 */

final class ShowAccess$15 implements ITrigger<ShowAccess > {
	
	@Override
	public ActionForward execute (
		StrutsAction pSrcAction,
		ActionMapping pActionMapping,
		ActionForm pActionForm,
		HttpServletRequest pRequest,
		HttpServletResponse pResponse)
	{
		final String logonUsername = "";
		ActionForward fwd = ShowAccess.INSTANCE.getActionForward( pActionMapping, "addUser", pRequest, pResponse );
		// The 0L concatenates as "0", so the query reads "?id=0&owner=" followed by logonUsername.
		fwd.setPath( fwd.getPath() + "?" + "id" + "=" + 0L+ "&" + "owner" + "=" + logonUsername);
		return fwd;
	}

}

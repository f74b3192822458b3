/*
 * Stores the IDs of the users selected in the list form in the session under "user-id", then
 * returns the "backupUsers" forward, so the step behind that forward can read the selection from
 * the session.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccess$17 implements ITrigger< ShowAccess > {
	@Override
	public ActionForward execute (
		StrutsAction pSrcAction,
		ActionMapping pActionMapping,
		ActionForm pActionForm,
		HttpServletRequest pRequest,
		HttpServletResponse pResponse)
	{
		ListUsersBean lBean = ( ListUsersBean ) pActionForm;
		HttpSession session = pRequest.getSession();
		ShowAccessBean saBean = ( ShowAccessBean ) session.getAttribute( "ShowAccessBean" );
		ArrayList<String> userIDList = ShowAccess.getSelectedUserIDList( lBean );
		// Any earlier "user-id" list in the session is replaced, including one left by the other
		// actions that use the same key.
		session.setAttribute( "user-id", userIDList );

		ActionForward fwd = ShowAccess.INSTANCE.getActionForward( pActionMapping, "backupUsers", pRequest, pResponse ); 	
		
		return fwd;
	}
}

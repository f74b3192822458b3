/*
 * Saves the selected users' IDs in the session under "user-id" and returns the "autoupdate"
 * forward, so the step behind that forward finds the selection there.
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

final class ShowAccess$2 implements ITrigger< ShowAccess >
{
	@Override
	public ActionForward execute( StrutsAction pSrcAction,
																ActionMapping pActionMapping,
																ActionForm pActionForm,
																HttpServletRequest pRequest,
																HttpServletResponse pResponse )
	{
		ListUsersBean lBean = ( ListUsersBean ) pActionForm;
		HttpSession session = pRequest.getSession();
		// The ID list comes from ShowAccess.getSelectedUserIDList on the list form. It is stored
		// even when empty and replaces any list kept under the same key.
		ArrayList<String> userIDList = ShowAccess.getSelectedUserIDList( lBean );
		session.setAttribute( "user-id", userIDList );
		ActionForward fwd = ShowAccess.INSTANCE.getActionForward( pActionMapping, "autoupdate", pRequest, pResponse );	
		
		return fwd;
	}

}

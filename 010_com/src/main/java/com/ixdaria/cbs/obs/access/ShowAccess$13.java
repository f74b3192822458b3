/*
 * Sends the add-user-group action on to the "addUserGroup" forward, with the query parameters id
 * and owner appended to its path.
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

/**
 * Function to add user groups
 */
final class ShowAccess$13 implements ITrigger<ShowAccess>
{	
	@Override
	public ActionForward execute(
		StrutsAction pSrcAction, 
		ActionMapping pActionMapping, 
		ActionForm pActionForm, 
		HttpServletRequest pRequest, 
		HttpServletResponse pResponse ) 
	{
		ListUserGroupsBean lugBean = ( ListUserGroupsBean ) pActionForm;
		pRequest.getSession();
		String logonUsername = ""; // owner parameter, left empty

		ActionForward fwd = ShowAccess.INSTANCE.getActionForward( pActionMapping, "addUserGroup", pRequest, pResponse );
		// The path gains "?id=0&owner=" followed by logonUsername, so a path of "/addGroup.do"
		// would become "/addGroup.do?id=0&owner=" plus that value.
		fwd.setPath( fwd.getPath() + "?" + "id" + "=" + 0L + "&" + "owner" + "=" + logonUsername ); // pass new ID and owner as query parameters
		
		return fwd;
	}
}

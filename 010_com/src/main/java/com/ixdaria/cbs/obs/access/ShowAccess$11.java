package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant$ParentAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Cancels the access page. All reload flags are set, so lists and values are loaded again, and
 * queued policy deletions are dropped.
 */
final class ShowAccess$11 implements ITrigger<ShowAccess> {
	@Override
	public ActionForward execute( // this is the execute function of the ITrigger interface
		StrutsAction pSrcAction, 
		ActionMapping pActionMapping, 
		ActionForm pActionForm, 
		HttpServletRequest pRequest, 
		HttpServletResponse pResponse )
	{
		// Here the form itself is the ShowAccessBean, not one read from the session.
		ShowAccessBean sAB = ( ShowAccessBean ) pActionForm ;
		sAB.setReloadUserList( true ); // refresh user list
		sAB.setReloadUserGroupList( true ); // refresh user group list
		sAB.setReloadPolicyList( true ); // refresh policy list
		sAB.setLoadValues( true ); // reload values
		sAB.clearDeletePolicyIDList(); // Clearing the deletePolicyIDList
		
		// Returns to the index page with the "ajaxCancel" header added.
		return ShowAccess.executeNAddHeader( pRequest, pResponse, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel" );
	}
}

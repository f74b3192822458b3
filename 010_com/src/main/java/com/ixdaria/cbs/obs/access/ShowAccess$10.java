/*
 * Clones each checked policy row of the list form into the ShowAccessBean held in the session. A
 * row's ID finds its policy in that bean. The clone's general section gets a new ID and a
 * timestamped name, and the clone is appended to the bean's policy list. The policy reload flag is
 * then cleared.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Function to clone policies
 */
final class ShowAccess$10 implements ITrigger<ShowAccess> {
	
	@Override
	public ActionForward execute(
		StrutsAction pSrcAction, 
		ActionMapping pActionMapping, 
		ActionForm pActionForm, 
		HttpServletRequest pRequest, 
		HttpServletResponse pResponse ) 
	{
		HttpSession session = pRequest.getSession();
		ListPoliciesBean lpBean = (ListPoliciesBean) pActionForm; // the active form is a ListPoliciesBean
		ShowAccessBean showAccessBean = (ShowAccessBean) session.getAttribute( "ShowAccessBean" );

		// Without the session bean nothing is cloned and no forward is returned.
		if ( showAccessBean == null ) {
			return null;
		}

		// Clone IDs start at the current time in milliseconds and rise by one per added clone:
		// with now = 5000, two clones get IDs "5000" and "5001".
		long now = System.currentTimeMillis();
		
		List<ListTableRow> rowList = lpBean.getRows();
		
		for ( ListTableRow tableRow : rowList ) {
			if( !tableRow.isChecked() ) {
				continue;
			}

			EditPolicyBean policyBean = showAccessBean.getEditPolicyBean( Long.toString( tableRow.getId() ) );

			if ( policyBean == null ) {
				continue;
			}

			EditPolicyBean newPolicyBean = policyBean.clone();
			EditGeneralBean newEditGeneralBean = newPolicyBean.getGeneral();
			// A clone without a general section is dropped and uses up no ID.
			if( newEditGeneralBean == null )
			{
				continue;
			}
			newEditGeneralBean.setId( Long.toString( now ) );
			newEditGeneralBean.setName( newEditGeneralBean.getName() + " - Cloned at " + DateParser.format( new Date( now ), "yyyy-MM-dd HH:mm:ss" ));

			showAccessBean.getEditPolicyBeanList().add( newPolicyBean ); // getEditPolicyBeanList() holds the EditPolicyBean objects
			
			// next clone gets a distinct ID
			now = now + 1;
		}

		showAccessBean.setReloadPolicyList( false );

		return null;
	}
} // ends ShowAccess$10

/*
 * Removes custom destinations from the destination options of the policy's mobile settings, for
 * each row checked in the submitted custom-destination list. It follows the session attribute
 * EditPolicyBean to its mobile settings and then to their destination options, returning null at
 * the first missing link. Unlike system destinations, custom ones are matched by their destination
 * text rather than a numeric id.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.CustomDestinationListColumns;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.ListCustomDestinationsBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure27 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The form must be a ListCustomDestinationsBean, or this cast throws ClassCastException.
		ListCustomDestinationsBean listDestBean = (ListCustomDestinationsBean)form;
		
		// Get policy bean
		EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		if(policyBean == null)
			return null;
		
		// Get policy settings
		EditMobileSettingsBean mobileSettings = policyBean.getMobileSettings();
		if(mobileSettings == null)
			return null;
		
		// Get the value
		EditBSetSettingsBean.DestOptBean destOpt = mobileSettings.getDestOpt();
		if(destOpt == null)
			return null;
		
		
		// Remove the checked rows
		ArrayList rows = (ArrayList)listDestBean.getRows();
		if(rows == null)
			return null;
		Iterator itr = rows.iterator();
		while(itr.hasNext())
		{
			ListTableRow row = (ListTableRow)itr.next();
			if(!row.isChecked())
				continue;
			
			// Each checked row starts a fresh scan of the custom destination list.
			Iterator itrCustomDestination = destOpt.getEditCustomDestinationList().iterator();
			while(itrCustomDestination.hasNext())
			{
				EditCustomDestinationBean destBean = (EditCustomDestinationBean)itrCustomDestination.next();
				// The row's DESTINATION column value is read through EditPolicy.getColData and
				// compared with exact, case-sensitive String.equals against each bean's
				// destination, so only identical text matches.
				if(destBean.getDestination().equals(EditPolicy.getColData(row, CustomDestinationListColumns.DESTINATION.getID())))
				{
					// Removing through the iterator keeps the scan valid. The break removes at
					// most one entry per checked row: two beans with the same destination text
					// need two checked rows to remove both.
					itrCustomDestination.remove();
					break;
				}
			}
		}
		
		// Every return from this trigger is null.
		return null;
	}

}

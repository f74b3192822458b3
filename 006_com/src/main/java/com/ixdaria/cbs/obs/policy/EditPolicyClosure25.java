/*
 * Removes system destinations from the destination options of the policy's mobile settings, for
 * each row checked in the submitted destination list. It follows the session attribute
 * EditPolicyBean to its mobile settings and then to their destination options, returning null at
 * the first missing link.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.mobileSettings.EditMobileSettingsBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure25 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The form must be a ListDestinationsBean, or this cast throws ClassCastException.
		ListDestinationsBean listDestBean = (ListDestinationsBean)form;
		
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
			
			// Each checked row starts a fresh scan of the system destination list.
			Iterator itrSystemDestination = destOpt.getSystemDestinationList().iterator();
			while(itrSystemDestination.hasNext())
			{
				EditBSetSettingsBean.DestOptBean.SystemDestinationBean destBean = (EditBSetSettingsBean.DestOptBean.SystemDestinationBean)itrSystemDestination.next();
				// A destination matches when its id string equals the row id in decimal. A row
				// with id 7 matches "7" but not "07", because the comparison is exact text.
				if(destBean.getDestinationId().equals(Long.toString(row.getId())))
				{
					// Removing through the iterator keeps the scan valid, and the break removes at
					// most one destination per checked row, so a duplicated id needs one checked
					// row per copy.
					itrSystemDestination.remove();
					break;
				}
			}
		}
		
		// Every return from this trigger is null.
		return null;
	}

}

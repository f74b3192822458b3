/*
 * Removes the compression entries under the preempted "others" values of the policy held in the
 * session, for each row the user checked in the submitted list table. It follows the session
 * attribute EditPolicyBean through its preempted values to the others bean and returns null at the
 * first missing link, so EditPolicyBean must already be stored in the session.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure19 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The form must be a ListTableBean, or this cast throws ClassCastException.
		ListTableBean listTableBean = (ListTableBean)form;
		
		// Get policy bean
		EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		if(policyBean == null)
			return null;
		
		// Get policy settings
		EditPreemptedValuesBean preemptedValues = policyBean.getPreemptedValues();
		if(preemptedValues == null)
			return null;
		
		// Get the other values settings
		EditDefaultValuesBean$OthersBean others = preemptedValues.getOthers();
		if(others == null)
			return null;
		
		
		// Remove the checked rows
		ArrayList rows = (ArrayList)listTableBean.getRows();
		if(rows == null)
			return null;
		// Unchecked rows are skipped, and the rows list itself is only read, never changed.
		Iterator itr = rows.iterator();
		while(itr.hasNext())
		{
			ListTableRow row = (ListTableRow)itr.next();
			if(!row.isChecked())
				continue;
			// The numeric row id is passed as its decimal string, so a checked row with id 42
			// passes "42".
			others.removeEditCompressionsBean(Long.toString(row.getId()));
		}
		
		// Every path through this trigger returns null, including after rows were removed.
		return null;
	}
}

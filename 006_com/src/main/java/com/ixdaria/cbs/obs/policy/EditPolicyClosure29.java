/*
 * Removes name entries from the general section of the policy's default values, not its preempted
 * ones, for each row checked in the submitted list table. It follows the session attribute
 * EditPolicyBean through its default values to the general bean and returns null at the first
 * missing link.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure29 implements ITrigger<EditPolicy> 
	{

	@Override
	public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The form must be a ListTableBean, or this cast throws ClassCastException.
		ListTableBean listTableBean = (ListTableBean)form;
		
		// Get policy bean
		EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		if(policyBean == null)
			return null;
		
		// Get policy settings
		EditDefaultValuesBean defaultValues = policyBean.getDefaultValues();
		if(defaultValues == null)
			return null;
		
		// Get the general values settings
		EditDefaultValuesBean$GeneralBean general = defaultValues.getGeneral();
		if(general == null)
			return null;
		
		
		// Remove the checked rows
		ArrayList rows = (ArrayList)listTableBean.getRows();
		if(rows == null)
			return null;
		// Unchecked rows are skipped, and the rows list itself is only read.
		Iterator itr = rows.iterator();
		while(itr.hasNext())
		{
			ListTableRow row = (ListTableRow)itr.next();
			if(!row.isChecked())
				continue;
			// The numeric row id is passed as its decimal string, so a checked row with id 42
			// passes "42".
			general.removeEditNameBean(Long.toString(row.getId()));
		}
		
		// Every return from this trigger is null.
		return null;
	}
}

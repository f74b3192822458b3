/*
 * Removes backup sets from the preempted backup-set list of the policy held in the session, for
 * each row checked in the submitted list table. It reads EditPolicyBean from the session, takes
 * its preempted backup sets and returns null if either is missing.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.preemptedBSets.EditPreemptedBSetsBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure21 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The form must be a ListTableBean, or this cast throws ClassCastException.
		ListTableBean listTableBean = (ListTableBean)form;
		EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		
		// Check if policy bean is initialized
		if(policyBean == null)
			return null;
		
		// Get policy settings
		EditPreemptedBSetsBean preemptedBSet = policyBean.getPreemptedBSets();
		
		if(preemptedBSet == null)
			return null;
		
		// Remove checked rows
		ArrayList rows = (ArrayList)listTableBean.getRows();
		if(rows == null)
			return null;
		// Unchecked rows are skipped; the rows list is only read.
		Iterator itr = rows.iterator();
		while(itr.hasNext())
		{
			ListTableRow row = (ListTableRow)itr.next();
			if(!row.isChecked())
				continue;
			
			// The row id goes in as its decimal string, so a checked row with id 42 passes "42".
			// Every return from this trigger is null.
			preemptedBSet.removeEditBackupSetBean(Long.toString(row.getId()));
		}
		
		return null;
	}
}

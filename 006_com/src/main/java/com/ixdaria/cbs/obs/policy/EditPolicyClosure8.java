/*
 * Removes the checked rows of the submitted list table from the preempted values of the policy
 * kept in the session under "EditPolicyBean". Each checked row's id, turned into a decimal string,
 * goes to the preempted values' allowed-IP removal method. Rows that are not checked stay
 * untouched. Every path returns null, including the early exits when the session bean, its
 * preempted values or the row list is missing.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure8
	implements ITrigger<EditPolicy>
{
	/* (non-Javadoc)
	 * @see com.ixdaria.atl.jsp.ITrigger#execute.(com.ixdaria.atl.jsp.StrutsAction, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		// If there is no session, getSession() creates one; that new session has no edit bean, so
		// the method returns at the next check.
		HttpSession session = httpServletRequest.getSession();

		ListTableBean listTableBean = (ListTableBean)actionForm;
		EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null)
			return null;

		EditPreemptedValuesBean editPreemptedValuesBean = editPolicyBean.getPreemptedValues();
		if (editPreemptedValuesBean == null)
			return null;

		// The rows must be an ArrayList or this cast throws ClassCastException; a null row list
		// ends the call with nothing removed.
		ArrayList listTableRows = (ArrayList)listTableBean.getRows();
		if (listTableRows == null)
			return null;

		for (Iterator it = listTableRows.iterator(); it.hasNext(); ) {
			ListTableRow listTableRow = (ListTableRow)it.next();

			if (!listTableRow.isChecked())
				continue;

			// A checked row with id 7 is removed under the key "7".
			editPreemptedValuesBean.removeEditAllowedIPsBean(Long.toString(listTableRow.getId()));
		}

		return null;
	}
}

/*
 * Walks from the EditPolicyBean stored in the session to the OthersBean of its default values. It
 * then hands each checked row's id from the posted list table to removeEditCompressionsBean. Every
 * path returns null.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// Removes the checked compressions rows from the default values of the policy in the session
final class EditPolicyClosure98 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction<EditPolicy> strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// The form must be a ListTableBean for the cast to succeed. A null session bean, default
		// values bean, OthersBean or row list ends the trigger with nothing removed.
		HttpSession session = request.getSession();
		ListTableBean listTableBean = (ListTableBean) form;

		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
		if(editPolicyBean == null)
			return null;

		EditDefaultValuesBean editDefaultValuesBean = editPolicyBean.getDefaultValues();
		if(editDefaultValuesBean == null)
			return null;

		EditDefaultValuesBean$OthersBean othersBean = editDefaultValuesBean.getOthers();
		if(othersBean == null)
			return null;

		ArrayList<ListTableRow> rows = (ArrayList<ListTableRow>) listTableBean.getRows();
		if(rows == null)
			return null;

		// Unchecked rows are passed over. Checked ones are removed by their id converted with
		// Long.toString, so id 3 is removed as "3".
		for(ListTableRow row: rows)
		{
			if(!row.isChecked())
				continue;
			othersBean.removeEditCompressionsBean(Long.toString(row.getId()));
		}

		return null;
	}

}

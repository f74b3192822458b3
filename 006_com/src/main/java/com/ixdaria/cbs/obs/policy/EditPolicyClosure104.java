/*
 * Removes advanced conditions from the source section of the pre-empted values of the policy being
 * edited. The form is a table of rows. Every checked row's numeric id, converted to a string, is
 * passed to removeEditAdvancedBean. It always returns null, and makes no change when the session
 * policy, its pre-empted values, the source bean or the rows are missing.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Callback method after removing advanced conditions in pre-empted values policy in OBS/CBS.
 *
 */
final class EditPolicyClosure104 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(final StrutsAction sa, final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		ListTableBean listTable =  (ListTableBean)form;
		
		// The policy under edit comes from the session attribute, because the form here only
		// carries the table.
		EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null)
		{
			return null;
		}
		
		EditPreemptedValuesBean preemptedValuesBean = editPolicyBean.getPreemptedValues();
		if (preemptedValuesBean == null)
		{
			return null;
		}
		
		EditDefaultValuesBean$SourceBean sourceBean = preemptedValuesBean.getSource();
		if (sourceBean == null)
		{
			return null;
		}
		
		ArrayList<ListTableRow> rows = (ArrayList<ListTableRow>)listTable.getRows();
		if (rows == null)
		{
			return null;
		}
		
		// Unchecked rows are skipped. A checked row with id 5 removes the condition keyed "5".
		for (ListTableRow row : rows)
		{
			if (!row.isChecked())
			{
				continue;
			}
			
			sourceBean.removeEditAdvancedBean(Long.toString(row.getId()));
		}
		
		return null;
	}
}

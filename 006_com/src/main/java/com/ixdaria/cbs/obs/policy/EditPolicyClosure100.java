/*
 * Removes encryption settings from the "others" section of the default values of the policy being
 * edited. The form is a table of rows. Every checked row's numeric id, converted to a string, is
 * passed to removeEditEncryptionBean. It always returns null, and makes no change when the session
 * policy, its default values, the others bean or the rows are missing.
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

/**
 * Callback method after removing encryption settings of default values policy in OBS/CBS.
 *
 */
final class EditPolicyClosure100 implements ITrigger<EditPolicy>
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
		
		EditDefaultValuesBean defaultsValuesBean = editPolicyBean.getDefaultValues();
		if (defaultsValuesBean == null)
		{
			return null;
		}
		
		EditDefaultValuesBean$OthersBean othersBean = defaultsValuesBean.getOthers();
		if (othersBean == null)
		{
			return null;
		}
		
		ArrayList<ListTableRow> rows = (ArrayList<ListTableRow>)listTable.getRows();
		if (rows == null)
		{
			return null;
		}
		
		// Unchecked rows are skipped. A checked row with id 12 removes the entry keyed "12".
		for (ListTableRow row : rows)
		{
			if (!row.isChecked())
			{
				continue;
			}
			
			othersBean.removeEditEncryptionBean(Long.toString(row.getId()));
		}
		
		return null;
	}
}

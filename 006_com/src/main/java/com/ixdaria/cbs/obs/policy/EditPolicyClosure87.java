/*
 * Deletes temporary directory entries from the "others" group of the default values of the policy
 * kept in the session under "EditPolicyBean", one for each row ticked in the submitted list table.
 * It walks three levels (edit bean, default values, others group) and returns early when any of
 * them is null, and again when the row list is null. The id of each checked row is passed as a
 * string to the others group's temporary directory removal method. Every path returns null.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$OthersBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure87
	implements ITrigger<EditPolicy>
{
	/* (non-Javadoc)
	 * @see com.ixdaria.atl.jsp.ITrigger#execute.(com.ixdaria.atl.jsp.StrutsAction, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		// A missing session is created by getSession(); it holds no edit bean, so the first null
		// check ends the call.
		HttpSession session = httpServletRequest.getSession();

		ListTableBean listTableBean = (ListTableBean)actionForm;
		EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
		if (editPolicyBean == null)
			return null;

		EditDefaultValuesBean editPolicySettingsBean = editPolicyBean.getDefaultValues();
		if (editPolicySettingsBean == null)
			return null;

		// The others group sits one level below the default values, so it needs its own null check
		// before any row is processed.
		EditDefaultValuesBean$OthersBean othersBean = editPolicySettingsBean.getOthers();
		if (othersBean == null)
			return null;

		// The cast needs an ArrayList; any other list implementation throws ClassCastException.
		ArrayList listTableRows = (ArrayList)listTableBean.getRows();
		if (listTableRows == null)
			return null;

		for (Iterator it = listTableRows.iterator(); it.hasNext(); ) {
			ListTableRow listTableRow = (ListTableRow)it.next();

			if (!listTableRow.isChecked())
				continue;

			// A checked row with id 9 is removed by the key "9".
			othersBean.removeEditTemporaryDirectoryBean(Long.toString(listTableRow.getId()));
		}

		return null;
	}
}

/*
 * Drops the cached edit bean of each checked row in the policy list from the session's
 * ShowAccessBean, then clears its reloadPolicyList flag. It always returns a null forward. It
 * changes nothing if the session holds no ShowAccessBean.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.ListPoliciesBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure9 implements ITrigger<ShowAccess>
{
	@Override
	public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		ListPoliciesBean listPoliciesForm = (ListPoliciesBean)form;
		ShowAccessBean showAccessForm = (ShowAccessBean)session.getAttribute("ShowAccessBean");
		if (showAccessForm == null)
			return null;
		
		for (ListTableRow row : listPoliciesForm.getRows())
		{
			if (!row.isChecked())
				continue;
			
			// Row id 2 is skipped. For example, with rows 2 and 5 checked, only the bean for 5 is
			// removed.
			if (!"2".equals(Long.toString(row.getId())))
				showAccessForm.removeEditPolicyBean(Long.toString(row.getId()));
		}

		showAccessForm.setReloadPolicyList(false);
		return null;
	}
}

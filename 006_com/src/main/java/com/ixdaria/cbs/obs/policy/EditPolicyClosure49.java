/*
 * For each checked row of the submitted list table, calls removeEditMySQLBean with the row id. It
 * calls it on the general bean reached through the session's EditPolicyBean and its default
 * values. A null at any link of that chain, or a null row list, ends the call early with nothing
 * removed. Null is returned on every path.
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

@SuppressWarnings({"unused"})
final class EditPolicyClosure49 implements ITrigger<EditPolicy>
{
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixdaria.atl.jsp.ITrigger#execute(com.ixdaria.atl.jsp.StrutsAction, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
	 * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		ListTableBean bean = (ListTableBean) form;
		// The bean must have been stored in the session under this key beforehand. getSession()
		// makes a new session if none exists, and then this lookup yields null.
		EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");

		if (editPolicyBean == null)
		{
			return null;
		}
		else
		{
			EditDefaultValuesBean editDefaultBean = editPolicyBean.getDefaultValues();

			if (editDefaultBean == null)
			{
				return null;
			}

			EditDefaultValuesBean$GeneralBean generalBean = editDefaultBean.getGeneral();

			if (generalBean == null)
			{
				return null;
			}

			ArrayList list = (ArrayList) bean.getRows();

			if (list == null)
			{
				return null;
			}
			else
			{
				for (Iterator it = list.iterator(); it.hasNext();)
				{
					ListTableRow row = (ListTableRow) it.next();

					if (row.isChecked())
					{
						// Row id 12 is passed as the string "12". Unchecked rows are left alone,
						// and an empty list removes nothing.
						generalBean.removeEditMySQLBean(Long.toString(row.getId()));
					}
				}
			}

			return null;
		}
	}
}

/*
 * For each checked row of the submitted list table, hands the row id to
 * removeEditShadowProtectBean on the general bean. That bean sits under the default values of the
 * session's EditPolicyBean. A null policy bean, default values, general bean or row list makes it
 * return early without removing anything. Null is the result on every path.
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
final class EditPolicyClosure56 implements ITrigger<EditPolicy>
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
		// The bean must already be in the session under this key. A fresh session from
		// getSession() lacks it, and the method then returns without changes.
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
						// Row id 3 is handed over as "3". Unchecked rows are ignored, so an empty
						// list or one with nothing checked removes nothing.
						generalBean.removeEditShadowProtectBean(Long.toString(row.getId()));
					}
				}
			}

			return null;
		}
	}
}

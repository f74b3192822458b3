/*
 * Looks up the "addMySQL" forward through the shared EditPolicy.actionTarget and returns it with
 * an id of 0 and the DEFAULT value type appended as query parameters.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings({"unused"})
final class EditPolicyClosure48 implements ITrigger<EditPolicy>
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
		ActionForward af = EditPolicy.actionTarget.getActionForward(mapping, "addMySQL", request, response);

		// The 0L literal prints as "0", so a path "/a.do" becomes "/a.do?id=0&type=" plus the
		// DEFAULT name. The "?" is added unconditionally, so the looked-up path must not already
		// hold a query string.
		af.setPath(af.getPath() + "?" + "id" + "=" + 0L + "&" + "type" + "=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return af;
	}
}

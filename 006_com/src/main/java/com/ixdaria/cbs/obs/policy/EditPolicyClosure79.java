/*
 * Builds the forward that opens the add-reminder page for the policy's default values. It looks up
 * the forward named "addReminder" through EditPolicy's shared resolver. It then appends a query
 * string asking for a new entry of the DEFAULT value type.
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

final class EditPolicyClosure79
	implements ITrigger<EditPolicy>
{
	/* (non-Javadoc)
	 * @see com.ixdaria.atl.jsp.ITrigger#execute.(com.ixdaria.atl.jsp.StrutsAction, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		ActionForward actionForward = EditPolicy.forwardResolver.getActionForward(actionMapping, "addReminder", httpServletRequest, httpServletResponse);
		// The id is the literal 0L, so a resolved path "/p" becomes "/p?id=0&type=" followed by
		// the DEFAULT type's name.
		actionForward.setPath(actionForward.getPath() + "?" + "id" + "=" + 0L + "&" + "type" + "=" + AbstractValueSettings.ValueType.DEFAULT.getName());

		return actionForward;
	}
}

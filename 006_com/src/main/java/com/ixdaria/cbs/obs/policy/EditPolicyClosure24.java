/*
 * Returns the forward named addMobileSettingsSysDest for adding a system destination to the mobile
 * settings.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure24 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		// The forward is returned unchanged: no id or type parameter is appended, unlike the other
		// add triggers.
		return EditPolicy.actionTarget.getActionForward(actionMapping, "addMobileSettingsSysDest", request, response);
	}
}

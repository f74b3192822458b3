/*
 * Builds the forward for adding a user-settings advertisement. It looks up the forward named
 * addUserSettingsAdvertisement and appends id=0 to its path; unlike the value-setting adds, no
 * type parameter is sent.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure2 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward actionForm = EditPolicy.actionTarget.getActionForward(mapping, "addUserSettingsAdvertisement", request, response);
		String p = actionForm.getPath();
		// A bare "?" is appended, so the forward's path must not already hold a query string.
		actionForm.setPath(p + "?"
				+ "id" + "=" + 0L);
		return actionForm;
	}
}

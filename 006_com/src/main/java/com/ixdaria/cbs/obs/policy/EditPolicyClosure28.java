/*
 * Builds the forward for adding a name entry to the default values. It looks up the forward named
 * addName, then rewrites its path with a new-entry id of 0 and the default value type.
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

final class EditPolicyClosure28 implements ITrigger<EditPolicy> 
	{
	@Override
	public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward actionForm = EditPolicy.actionTarget.getActionForward(mapping, "addName", request, response);
		String p = actionForm.getPath();
		// The path ends in "?id=0&type=" plus the name DEFAULT gives. It uses DEFAULT rather than
		// PREEMPTED, which sends the add to the default values. "?" is appended directly, so the
		// path must have no query string yet.
		actionForm.setPath(p + "?"
								+ "id" + "=" + 0L	+ "&"
								+ "type" + "=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return actionForm;
	}
}

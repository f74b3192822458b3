/*
 * Builds the forward for adding an archived-log-deletion entry to the preempted values. It looks
 * up the forward named addArchivedLogDeletion, then rewrites its path with a new-entry id of 0 and
 * the preempted value type.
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

final class EditPolicyClosure16 implements ITrigger<EditPolicy> 
	{
	@Override
	public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward actionForm = EditPolicy.actionTarget.getActionForward(mapping, "addArchivedLogDeletion", request, response);
		String p = actionForm.getPath();
		// The resulting path ends in "?id=0&type=" plus the name PREEMPTED gives; because "?" is
		// appended directly, the forward's path must not already carry a query string.
		actionForm.setPath(p + "?"
								+ "id" + "=" + 0L	+ "&"
								+ "type" + "=" + AbstractValueSettings.ValueType.PREEMPTED.getName());
		return actionForm;
	}
}

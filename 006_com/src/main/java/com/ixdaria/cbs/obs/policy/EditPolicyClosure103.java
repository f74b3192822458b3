/*
 * Builds the forward for the "addAdvanced" target and extends its path with a query naming id 0
 * and the pre-empted value type, so the add-condition page opens for pre-empted values.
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

/**
 * Forwards to adding an advanced condition for pre-empted values policy in OBS/CBS.
 *
 */
final class EditPolicyClosure103 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(final StrutsAction sa, final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
	{
		// The resulting path is the target path followed by "?id=0&type=" and the PREEMPTED type
		// name, and the same forward object is returned after setPath.
		ActionForward actionForward = EditPolicy.actionTarget.getActionForward(mapping, "addAdvanced", request, response);
		StringBuilder strBuilder = new StringBuilder(actionForward.getPath());
		strBuilder.append('?').append("id").append('=').append(0L)
		   .append('&').append("type").append('=').append(AbstractValueSettings.ValueType.PREEMPTED.getName());
		
		actionForward.setPath(strBuilder.toString());
		return actionForward;
	}
}

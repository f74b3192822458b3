/*
 * Looks up the "addBandwidthControls" forward through EditPolicy.actionTarget and returns it with
 * an id of 0 and the PREEMPTED value type appended. The other add triggers here use DEFAULT
 * instead.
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
final class EditPolicyClosure5 implements ITrigger<EditPolicy>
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
		ActionForward af = EditPolicy.actionTarget.getActionForward(mapping, "addBandwidthControls", request, response);

		// String concatenation turns 0L into "0", giving "/a.do?id=0&type=" plus the PREEMPTED
		// name for a path "/a.do". This relies on the path having no query string of its own.
		af.setPath(af.getPath() + "?" + "id" + "=" + 0L + "&" + "type" + "="
				+ AbstractValueSettings.ValueType.PREEMPTED.getName());

		return af;
	}
}

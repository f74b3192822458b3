/*
 * Looks up the "addArchivedLogDeletion" forward through EditPolicy.actionTarget. It adds the id 0
 * and the DEFAULT value type name to the forward's path, then returns the same forward.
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

// Forwards to the page for adding a new default archived log deletion entry
final class EditPolicyClosure94 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction<EditPolicy> strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward actionFoward = EditPolicy.actionTarget.getActionForward(mapping, "addArchivedLogDeletion", request, response);
		// A path "/p.do" ends up as "/p.do?id=0&type=" plus the value of
		// AbstractValueSettings.ValueType.DEFAULT.getName(). The change is made on the forward
		// object that getActionForward returned.
		actionFoward.setPath(actionFoward.getPath() + "?" + "id" + "=" + 0 + "&" + "type" + "=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return actionFoward;
	}

}

/*
 * Looks up the "addFilePermissions" forward through EditPolicy.actionTarget. It appends a query
 * with a fixed id of 0 and the name of the DEFAULT value type, then returns that forward.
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

// Forwards to the page for adding a new default file permissions entry
final class EditPolicyClosure92 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction<EditPolicy> strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward actionForward = EditPolicy.actionTarget.getActionForward(mapping, "addFilePermissions", request, response);
		// A forward path of "/p.do" becomes "/p.do?id=0&type=" followed by
		// AbstractValueSettings.ValueType.DEFAULT.getName(). The path is set on the same object
		// that getActionForward returned.
		actionForward.setPath(actionForward.getPath() + "?" + "id" + "=" + 0 + "&" + "type" + "=" + AbstractValueSettings.ValueType.DEFAULT.getName());
		return actionForward;
	}

}

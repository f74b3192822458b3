/*
 * Looks up the "addBSetSettingsCustDest" forward through EditPolicy.actionTarget and appends id 0
 * to its path. Unlike the value-type forwards in this package, it sends no type parameter.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// Forwards to the page for adding a new custom destination to the backup set settings
final class EditPolicyClosure96 implements ITrigger<EditPolicy>
{
	@Override
	public ActionForward execute(StrutsAction<EditPolicy> strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward actionForward = EditPolicy.actionTarget.getActionForward(mapping, "addBSetSettingsCustDest", request, response);
		// With a path of "/p.do", the result is "/p.do?id=0".
		actionForward.setPath(actionForward.getPath() + "?" + "id" + "=" + 0);
		return actionForward;
	}

}

/*
 * Looks up the "addUserSettingsBcc" forward through EditPolicy.actionTarget and returns it with
 * only an id parameter of 0 appended. Unlike the other add triggers here, it sends no type
 * parameter.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings({"unused"})
final class EditPolicyClosure52 implements ITrigger<EditPolicy>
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
		ActionForward af = EditPolicy.actionTarget.getActionForward(mapping, "addUserSettingsBcc", request, response);

		// For a path "/a.do" the result is "/a.do?id=0", since 0L converts to "0" in string
		// concatenation. The path must not already contain a "?".
		af.setPath(af.getPath() + "?" + "id" + "=" + 0L);

		return af;
	}
}

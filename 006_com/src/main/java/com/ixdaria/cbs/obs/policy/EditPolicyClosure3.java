/*
 * Resolves the "addReminder" target through EditPolicy's shared actionTarget using the current
 * mapping, request and response. It then appends a fixed query holding id 0 and the name of
 * ValueType.PREEMPTED, and returns that forward.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure3
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    ActionForward forward = EditPolicy.actionTarget.getActionForward(mapping, "addReminder", request, response);
    // 0L prints as "0" in string concatenation, so a resolved path "/edit" becomes
    // "/edit?id=0&type=" followed by the PREEMPTED name.
    forward.setPath(forward.getPath() + "?" + "id" + "=" + 0L + "&" + "type" + "=" + ValueType.PREEMPTED.getName());
    return forward;
  }
}

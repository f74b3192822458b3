/*
 * Forwards to the page mapped as "addDestination" and appends an id of 0 and the DEFAULT value
 * type name to the path as query parameters.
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

final class EditPolicyClosure70
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    ActionForward forward = EditPolicy.actionTarget.getActionForward(mapping, "addDestination", request, response);
    // pass id and value type to the forwarded page
    forward.setPath(new StringBuilder().append(forward.getPath()).append("?").append("id").append("=").append(0L).append("&").append("type").append("=").append(AbstractValueSettings.ValueType.DEFAULT.getName()).toString());
    return forward;
  }
}

/*
 * Resolves the "addMSSQL" target through EditPolicy's shared actionTarget using the current
 * mapping, request and response. It appends id 0 and the ValueType.DEFAULT name as a query string
 * and returns the forward.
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

final class EditPolicyClosure42
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    ActionForward forward = EditPolicy.actionTarget.getActionForward(mapping, "addMSSQL", request, response);
    // 0L is rendered as "0", so a resolved path "/edit" becomes "/edit?id=0&type=" followed by the
    // DEFAULT name.
    forward.setPath(forward.getPath() + "?" + "id" + "=" + 0L + "&" + "type" + "=" + ValueType.DEFAULT.getName());
    return forward;
  }
}

/*
 * Forwards to the page mapped as "addBSetSettingsSysDest" with no other work.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure74
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    // The forward is returned unchanged. Unlike the add forwards in this package that take an id,
    // no query string is appended here.
    return EditPolicy.actionTarget.getActionForward(mapping, "addBSetSettingsSysDest", request, response);
  }
}

package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Returns null on every call and ignores all of its arguments. Running this trigger therefore
 * changes nothing and gives the caller no forward.
 */
final class EditPolicyClosure41
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return null;
  }
}

/*
 * Delegates entirely to EditPolicy.executeNAddHeader and returns that call's forward unchanged. It
 * passes the request, the response, the URL that IConstant$ParentAction.OBS_ACCESS_SHOWACCESS
 * supplies and the fixed string "ajaxCancel". The action, mapping and form arguments are not read.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant$ParentAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure30
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return EditPolicy.executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxCancel");
  }
}

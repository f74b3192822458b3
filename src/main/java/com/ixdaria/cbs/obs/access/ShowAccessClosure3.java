/*
 * Returns the forward for the "changeowner" mapping, looked up through the shared
 * ShowAccess.defaultInstance. The request, form and session are left unchanged, and no selected
 * user IDs are stored before forwarding.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure3 implements ITrigger<ShowAccess> {
  @Override
  public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm, HttpServletRequest a_req, HttpServletResponse a_rsp) {
    ListUsersBean v_bean = (ListUsersBean)a_actionForm;
    HttpSession v_ssn = a_req.getSession();
    ShowAccess v_utility = ShowAccess.defaultInstance;
    return v_utility.getActionForward(a_actionMapping, "changeowner", a_req, a_rsp);
  }
}

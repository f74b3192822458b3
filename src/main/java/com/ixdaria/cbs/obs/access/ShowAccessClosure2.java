/*
 * Stores the IDs of the users selected in the list form in the session under "user-id", then
 * returns the forward for the "autoupdate" mapping from ShowAccess.defaultInstance.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure2 implements ITrigger<ShowAccess> {
  @Override
  public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm, HttpServletRequest a_req, HttpServletResponse a_rsp) {
    ListUsersBean v_bean = (ListUsersBean)a_actionForm;
    HttpSession v_ssn = a_req.getSession();
    ArrayList v_alSelectedUserIdList = ShowAccess.getSelectedUserIDList(v_bean);
    // setAttribute replaces any selection stored earlier under the same key, such as the one the
    // backup trigger saves, so the forwarded page sees only this request's selection.
    v_ssn.setAttribute("user-id", v_alSelectedUserIdList);
    ShowAccess v_utility = ShowAccess.defaultInstance;
    return v_utility.getActionForward(a_actionMapping, "autoupdate", a_req, a_rsp);
  }
}

/*
 * Builds the forward for the "addUser" mapping and, when one is found, appends "?id=0" to its path
 * so the target page receives a fixed id of zero.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure16 implements ITrigger<ShowAccess> {
  @Override
  public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm, HttpServletRequest a_req, HttpServletResponse a_rsp) {
    ActionForward v_fwd = ShowAccess.getActionForward(a_actionMapping, "addUser", a_req, a_rsp);
    // When no forward is found, the path rewrite is skipped and the caller gets null.
    if (v_fwd != null)
      v_fwd.setPath(v_fwd.getPath() + "?" + "id" + "=" + 0L);

    return v_fwd;
  }
}

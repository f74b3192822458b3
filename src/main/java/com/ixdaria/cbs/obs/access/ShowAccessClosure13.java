/*
 * Implements a trigger that ignores its arguments, changes no session or response state, and
 * returns null, so the caller proceeds without a forward.
 */
package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class ShowAccessClosure13 implements ITrigger<ShowAccess> {
  @Override
  public ActionForward execute(StrutsAction a_strutsAction, ActionMapping a_actionMapping, ActionForm a_actionForm, HttpServletRequest a_req, HttpServletResponse a_rsp) {
    // do nothing
    return null;
  }
}

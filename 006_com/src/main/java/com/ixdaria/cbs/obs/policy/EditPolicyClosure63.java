/*
 * Removes the contacts ticked in a contact list from the email report settings inside the user
 * settings of the policy being edited. The chain from the session's EditPolicyBean through user
 * settings and email report to the form's row list is followed link by link. A null anywhere
 * returns null before anything is removed. Each checked row then drops one contact keyed by its
 * id, and the result is null in every case.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.access.user.profile.ListContactsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure63
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    // The form must be a ListContactsBean, or this cast throws ClassCastException.
    ListContactsBean bean = (ListContactsBean)form;
    EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    if (null == policyBean) {
      return null;
    }
    EditUserSettingsBean userSettings = policyBean.getUserSettings();
    if (null == userSettings) {
      return null;
    }
    EditUserSettingsBean.EmailRptBean emailRpt = userSettings.getEmailRpt();
    if (null == emailRpt) {
      return null;
    }
    ArrayList rows = (ArrayList)bean.getRows();
    if (null == rows) {
      return null;
    }
    // remove the contact of every checked row
    Iterator iterator = rows.iterator();
    while (iterator.hasNext())
    {
      ListTableRow row = (ListTableRow)iterator.next();
      if (!row.isChecked()) {
        continue;
      }
      // Row id 5 is passed as the string "5".
      emailRpt.removeEditContactBean(Long.toString(row.getId()));
    }
    return null;
  }
}

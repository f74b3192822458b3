/*
 * Removes the reminder entries for the ticked rows of the submitted list table from the preempted
 * values of the policy stored in the session. It reads the session bean "EditPolicyBean" and then
 * its preempted values, ending with null as soon as either is missing. Every path returns null, so
 * no forward is chosen here.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.pre.EditPreemptedValuesBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure4
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    // The form must be a ListTableBean or this cast throws ClassCastException.
    ListTableBean bean = (ListTableBean)form;
    EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    if (policyBean == null) {
      return null;
    }
    EditPreemptedValuesBean preemptedValues = policyBean.getPreemptedValues();
    if (preemptedValues == null) {
      return null;
    }
    // A null row list returns before any removal.
    ArrayList rows = (ArrayList)bean.getRows();
    if (rows == null) {
      return null;
    }
    Iterator iterator = rows.iterator();
    while (iterator.hasNext())
    {
      ListTableRow row = (ListTableRow)iterator.next();
      if (row.isChecked()) {
        // Each checked row's id is passed as a decimal string, so id 12 removes key "12";
        // unchecked rows are ignored.
        preemptedValues.removeEditReminderBean(Long.toString(row.getId()));
      }
    }
    return null;
  }
}

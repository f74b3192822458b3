/*
 * Removes the MSSysStateBkp entries for ticked rows of the submitted list table from the general
 * default values of the session's policy bean. It fetches "EditPolicyBean", its default values and
 * their general bean in that order, returning null at the first one missing. For each checked row
 * it calls removeEditMSSysStateBkpBean. It never returns a forward.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$GeneralBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure47
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    // Casting fails with ClassCastException when the form is not a ListTableBean.
    ListTableBean bean = (ListTableBean)form;
    EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    if (policyBean == null) {
      return null;
    }
    EditDefaultValuesBean defaultValues = policyBean.getDefaultValues();
    if (defaultValues == null) {
      return null;
    }
    EditDefaultValuesBean$GeneralBean general = defaultValues.getGeneral();
    if (general == null) {
      return null;
    }
    // A null row list returns early, leaving the general bean unchanged.
    ArrayList rows = (ArrayList)bean.getRows();
    if (rows == null) {
      return null;
    }
    Iterator iterator = rows.iterator();
    while (iterator.hasNext())
    {
      ListTableRow row = (ListTableRow)iterator.next();
      if (row.isChecked()) {
        // The key is the row id in decimal, so a checked row with id 9 removes "9"; rows not
        // checked are skipped.
        general.removeEditMSSysStateBkpBean(Long.toString(row.getId()));
      }
    }
    return null;
  }
}

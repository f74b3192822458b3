/*
 * Removes the Lotus Domino entries whose rows are ticked in the submitted list table from the
 * general default values of the policy held in the session. It follows the chain session bean
 * "EditPolicyBean", then getDefaultValues, then getGeneral. It stops with null at the first
 * missing link, before touching any row. Every path returns null, so this trigger never chooses a
 * forward itself.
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

final class EditPolicyClosure32
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    // The form has to be a ListTableBean; any other form type makes this cast throw
    // ClassCastException.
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
    ArrayList rows = (ArrayList)bean.getRows();
    if (rows == null) {
      return null;
    }
    Iterator iterator = rows.iterator();
    while (iterator.hasNext())
    {
      ListTableRow row = (ListTableRow)iterator.next();
      if (row.isChecked()) {
        // Each checked row triggers one removal keyed by its id as a decimal string, so id 42
        // becomes "42"; unchecked rows are skipped.
        general.removeEditLotusDominoBean(Long.toString(row.getId()));
      }
    }
    return null;
  }
}

/*
 * Removes the CDP settings ticked in a list table from the default values of the policy being
 * edited, working on the default values bean directly. The session's EditPolicyBean, its default
 * values and the form's row list must all be non-null, or the call returns null having changed
 * nothing. Otherwise each checked row removes one CDP entry keyed by its id, and null is returned.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure69
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    // This cast requires a ListTableBean form; another form type throws ClassCastException.
    ListTableBean bean = (ListTableBean)form;
    EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    if (null == policyBean) {
      return null;
    }
    EditDefaultValuesBean defaultValues = policyBean.getDefaultValues();
    if (null == defaultValues) {
      return null;
    }
    ArrayList rows = (ArrayList)bean.getRows();
    if (null == rows) {
      return null;
    }
    // remove the CDP setting of every checked row
    Iterator iterator = rows.iterator();
    while (iterator.hasNext())
    {
      ListTableRow row = (ListTableRow)iterator.next();
      if (!row.isChecked()) {
        continue;
      }
      // Row id 12 removes the entry keyed "12".
      defaultValues.removeEditCdpBean(Long.toString(row.getId()));
    }
    return null;
  }
}

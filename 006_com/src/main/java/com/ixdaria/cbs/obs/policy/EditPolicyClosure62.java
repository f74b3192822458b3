/*
 * Removes the filter entries ticked in a list table from the source settings of the default values
 * of the policy being edited. The policy comes from the session attribute "EditPolicyBean", and
 * the walk down to its default values, their source bean and the form's row list ends with a null
 * result at the first null link, so nothing is removed unless all four exist. Otherwise each
 * checked row deletes one filter, and null is returned as well.
 */
package com.ixdaria.cbs.obs.policy;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean$SourceBean;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditPolicyClosure62
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    // getSession() creates a session when none exists, and a fresh session holds no
    // EditPolicyBean, so such a call ends at the next check.
    HttpSession session = request.getSession();
    ListTableBean bean = (ListTableBean)form;
    EditPolicyBean policyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
    if (null == policyBean) {
      return null;
    }
    EditDefaultValuesBean defaultValues = policyBean.getDefaultValues();
    if (null == defaultValues) {
      return null;
    }
    EditDefaultValuesBean$SourceBean source = defaultValues.getSource();
    if (null == source) {
      return null;
    }
    ArrayList rows = (ArrayList)bean.getRows();
    if (null == rows) {
      return null;
    }
    // remove the filter of every checked row
    Iterator iterator = rows.iterator();
    while (iterator.hasNext())
    {
      ListTableRow row = (ListTableRow)iterator.next();
      if (!row.isChecked()) {
        continue;
      }
      // The long row id becomes its decimal string, so row id 17 removes the filter keyed "17".
      source.removeEditFilterBean(Long.toString(row.getId()));
    }
    return null;
  }
}

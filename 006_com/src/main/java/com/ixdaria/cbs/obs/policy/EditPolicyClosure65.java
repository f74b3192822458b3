/*
 * Removes the advanced settings ticked in a list table from the source settings of the default
 * values of the policy being edited. It reads the session's EditPolicyBean and follows it to the
 * default values, their source bean and the form's row list, returning null at the first one that
 * is null. When all exist, each checked row removes one advanced setting keyed by its id. Null is
 * returned on every path.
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

final class EditPolicyClosure65
  implements ITrigger<EditPolicy>
{
  @Override
  public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    HttpSession session = request.getSession();
    // The form must be a ListTableBean, and getRows() must hold an ArrayList, or the casts throw
    // ClassCastException.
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
    // remove the advanced setting of every checked row
    Iterator iterator = rows.iterator();
    while (iterator.hasNext())
    {
      ListTableRow row = (ListTableRow)iterator.next();
      if (!row.isChecked()) {
        continue;
      }
      // A row with id 8 removes the entry keyed "8"; rows left unchecked are skipped.
      source.removeEditAdvancedBean(Long.toString(row.getId()));
    }
    return null;
  }
}

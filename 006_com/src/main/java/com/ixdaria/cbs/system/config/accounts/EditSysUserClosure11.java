/*
 * Opens the add-custom-property page for a new entry. It takes the "addCustProp" forward from
 * EditSysUser.instance and appends an id query parameter set to IConstant.NEW_ROW_ID.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditSysUserClosure11 implements ITrigger<EditSysUser>
{
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    {
        ActionForward forward = EditSysUser.instance.getActionForward(mapping, "addCustProp", request, response);
        // The new path is the forward's path followed by "?id=" and NEW_ROW_ID, and the same
        // forward object is returned.
        forward.setPath(forward.getPath() + "?" + "id" + "=" + IConstant.NEW_ROW_ID);
        return forward;
    }
}

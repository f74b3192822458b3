/*
 * Handles its trigger with no effect: execute reads none of its arguments and returns a null
 * forward.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditSysUserClosure5 implements ITrigger<EditSysUser>
{
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    {
        return null;
    }
}

/*
 * Answers its trigger by returning the forward that EditSysUser.instance resolves for the key
 * "addUserHome". It does not read the form or touch the session.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class EditSysUserClosure9 implements ITrigger<EditSysUser>
{
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response)
    {
        // The action and form arguments are ignored; only mapping, request and response reach the
        // lookup.
        return EditSysUser.instance.getActionForward(mapping, "addUserHome", request, response);
    }
}

/*
 * Forwards to the "addSysUser" mapping with an id query parameter set to Integer.MAX_VALUE, so a
 * mapped path P becomes "P?id=2147483647".
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure6 implements ITrigger<Index>
{
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        ActionForward actionForward = Index.forwardHelper.getActionForward(mapping, "addSysUser", request, response);
        actionForward.setPath(actionForward.getPath() + "?" + "id" + "=" + Integer.MAX_VALUE);
        return actionForward;
    }
}

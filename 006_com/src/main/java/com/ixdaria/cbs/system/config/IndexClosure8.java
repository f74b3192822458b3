/*
 * Forwards to the "createDest" mapping with "?id=0&update=Y&editQuota=Y" appended to its path; the
 * value 0L concatenates as "0".
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

final class IndexClosure8 implements ITrigger<Index>
{
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Open the create-destination page in update mode with quota editing enabled
        ActionForward actionForward = Index.forwardHelper.getActionForward(mapping, "createDest", request, response);
        actionForward.setPath(actionForward.getPath() +
                              "?" + "id" + "=" + 0L +
                              "&" + "update" + "=" + "Y" +
                              "&" + "editQuota" + "=" + "Y");

        return actionForward;
    }
}

package com.ixdaria.atl.jsp;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Interface to be implemented by a form trigger
 * that runs before the normal action execution
 */
public interface ITrigger<T extends StrutsAction>
{
    /**
     * Method executed before normal action execution
     *
     *@param manager the action instance running the trigger
     *@param mapping ActionMapping linked with this action
     *@param form the ActionForm linked with this action
     *@param req the HttpServletRequest
     *@param res the HttpServletResponse
     *@return the ActionForward to be returned by the action, null to run normal flow
     */
    public ActionForward execute(
        StrutsAction<?> manager, ActionMapping mapping,
        ActionForm form, HttpServletRequest req, HttpServletResponse res);
}

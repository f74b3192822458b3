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

    /**
     * Trigger written against its own action type: the triggers that implement
     * trigger(T, mapping, form, req, res) extend this; execute hands the running
     * action to it as T (the action a trigger is attached to is always its T).
     */
    public static abstract class Typed<T extends StrutsAction> implements ITrigger<T>
    {
        public abstract ActionForward trigger(
            T action, ActionMapping mapping,
            ActionForm form, HttpServletRequest req, HttpServletResponse res) throws Exception;

        @SuppressWarnings("unchecked")
        @lombok.SneakyThrows
        @Override
        public ActionForward execute(
            StrutsAction<?> manager, ActionMapping mapping,
            ActionForm form, HttpServletRequest req, HttpServletResponse res)
        {
            return trigger((T) manager, mapping, form, req, res);
        }
    }
}

/*
 * Runs the upgrade-plan step as a Struts action. execute checks the session, lets the inherited
 * dispatch return a forward if it produces one, and otherwise installs the Prev, Next and Cancel
 * buttons on the PaymentBean. Prev and Next both reroute to "upgradePlan" when the fourth of
 * exactly four path segments is SubscriptionSelection.do. Otherwise they go to "prev" or
 * "termsAndCondition"; Cancel returns to the index URL.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.CbsWebUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpgradePlan extends EditTabs<UpgradePlan> implements IConstant
{
	private static final UpgradePlan instance = new UpgradePlan();
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Without a "system" session attribute, the request goes to the logon forward before any
		// form work.
		if (request.getSession().getAttribute("system") == null)
		    return getActionForward(mapping, "system-logon", request, response);
		PaymentBean actionForm = (PaymentBean) form;
		try
		{	
			ActionForward af = getActionForward(instance, actionForm, mapping, request, response);
			if (isForward(af))
				return af;
            setRightButtons(request, actionForm);
		}
		catch (Throwable e)
		{
			return getActionForward(mapping, "failure", request, response);
		}
		return getActionForward(mapping, "success", request, response);
	}
	
	private void setRightButtons(HttpServletRequest request, PaymentBean actionForm)
	{
		actionForm.setRightButtons(UpgradePlanBean.RIGHT_BUTTONS_NO_HELP);
	}
	
	public static final ITrigger<UpgradePlan> prevButtonTrigger = (action, mapping, form, request, response) ->
	{
	    String sPath[] = CbsWebUtil.getPathSegments(request);
	    // For example, a four-segment path ending in SubscriptionSelection.do returns
	    // "upgradePlan", and a three-segment path returns "prev".
	    if (sPath != null && sPath.length == 4 &&
		        "SubscriptionSelection.do".equals(sPath[3]))
	    {
	        return getActionForward(mapping, "upgradePlan", request, response);
	    }
		return getActionForward(mapping, "prev", request, response);
	};
	
	public static final ITrigger<UpgradePlan> nextButtonTrigger = (action, mapping, form, request, response) ->
	{
		String[] sPathSegment = CbsWebUtil.getPathSegments(request);
		if (sPathSegment != null && sPathSegment.length == 4 && "SubscriptionSelection.do".equals(sPathSegment[3]))
				return getActionForward(mapping, "upgradePlan", request, response);
		// This forward moves the flow on to the terms page, where TermsAndCondition takes over.
		return getActionForward(mapping, "termsAndCondition", request, response);
	};
	
	public static final ITrigger<UpgradePlan> cancelButtonTrigger = (action, mapping, form, request, response) ->
	{
	    return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel"); 
	};
	
	public static ITrigger<UpgradePlan> helpButtonTrigger = (action, mapping, form, request, response) ->
	{
	    return null;
	};
}

/*
 * Runs the terms-and-conditions step of a purchase as a Struts action and handles its buttons.
 * execute needs a "system" session attribute and lets the inherited EditTabs dispatch return a
 * forward first. After that it installs the OK and Cancel buttons and copies the terms text from
 * the PaymentBean into its nested TermsAndConditionBean. The OK trigger either reroutes by request
 * path, jumps to order completion when a message is already set, or sends the payment and returns
 * the payment response as JSON. TermsAndConditionBean's button arrays refer to these static
 * triggers.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.afc.net.RecordReader;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.obs.obc7.OnIxdariaService;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.net.UnknownHostException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class TermsAndCondition extends EditTabs<TermsAndCondition> implements IConstant
{
	/**
	 * A single shared instance is handed to the inherited dispatch; the class keeps no instance
	 * fields, so requests share no state through it.
	 */
	private static final TermsAndCondition instance = new TermsAndCondition();

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Without a "system" attribute in the session, no form work is done and the request goes
		// to the logon forward.
		if (request.getSession().getAttribute("system") == null)
			return getActionForward(mapping, "system-logon", request, response);
		PaymentBean actionForm = (PaymentBean) form;
		try
		{
			// When the inherited dispatch yields a real forward, that forward is returned
			// unchanged and the page setup below is skipped.
			ActionForward af = getActionForward(instance, actionForm, mapping, request, response);
			if (isForward(af))
				return af;
			
			// Clearing the message before setup keeps an earlier request's error from showing on a
			// successful render.
			actionForm.setErrorMessage("");
			setRightButtons(request, actionForm);
			editTermsAndCondition(request, actionForm);
		}
		catch (RecordReader recordReaderException)
		{
			// Lookup and unknown-host failures both show the localized SHOP_NOT_AVAILABLE text
			// before going to failure.
			actionForm.setErrorMessage(ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)));
			recordReaderException.printStackTrace();
			
			return getActionForward(mapping, "failure", request, response);
		}
		catch (UnknownHostException unknownHostException)
		{
			actionForm.setErrorMessage(ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)));
			unknownHostException.printStackTrace();
			
			return getActionForward(mapping, "failure", request, response);
		}
		catch (Exception e)
		{
			// Other exceptions go to failure without setting a message.
			e.printStackTrace();
			return getActionForward(mapping, "failure", request, response);
		}
		return getActionForward(mapping, "success", request, response);
	}
	private void setRightButtons(HttpServletRequest request, PaymentBean actionForm)
	{
		// The right-hand set is OK and Cancel only, so the help trigger is never offered on this
		// page.
		actionForm.setRightButtons(TermsAndConditionBean.RIGHT_BUTTONS_NO_HELP);
	}

	protected void editTermsAndCondition(HttpServletRequest request, PaymentBean actionForm)
	{
		TermsAndConditionBean termsAndConditionBean = actionForm.getTermsAndConditionBean();
		// With no request or no nested terms bean, the page text is left unset instead of failing.
		if (request == null || termsAndConditionBean == null)
			return;

		// Set Terms and Condition
		termsAndConditionBean.setTermsAndConditionPage(actionForm.getTermsNConditions());
	}

	public static final ITrigger<TermsAndCondition> okButtonTrigger = (action, mapping, form, request, response) ->
	{
		PaymentBean actionForm = (PaymentBean) form;
		actionForm.setErrorMessage("");
		String[] sPathSegment = CbsWebUtil.getPathSegments(request);
		// A path of exactly four segments whose fourth is SubscriptionSelection.do or
		// UpgradePlan.do goes back to the terms page without sending any payment.
		if (sPathSegment != null && sPathSegment.length == 4 && ("SubscriptionSelection.do".equals(sPathSegment[3]) || "UpgradePlan.do".equals(sPathSegment[3])))
		{
			return getActionForward(mapping, "termsAndCondition", request, response);
		}
		TermsAndConditionBean termsAndConditionBean = actionForm.getTermsAndConditionBean();
		String sMessage = termsAndConditionBean.getMessage();
		// A non-empty message on the terms bean sends the user to order completion, so payment is
		// not sent a second time.
		if (sMessage != null && !"".equals(sMessage))
		{
			return getActionForward(mapping, "orderComplete", request, response);
		}
		OnIxdariaService.ResponseCbkGoPayment responseCbkGoPayment = null;
		try
		{
			responseCbkGoPayment = actionForm.sendPayment(request);
		}
		catch (RecordReader recordReaderException)
		{
			// Payment failures return an error forward carrying the localized text, and also store
			// that text on the form.
			String errMsg = ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request));
			actionForm.setErrorMessage(errMsg);
			recordReaderException.printStackTrace();

			return ErrorForwards.errorForward(errMsg);
		}
		catch (UnknownHostException unknownHostException)
		{
			String errMsg = ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request));
			actionForm.setErrorMessage(errMsg);
			unknownHostException.printStackTrace();

			return ErrorForwards.errorForward(errMsg);
		}
		catch (Exception e)
		{
			// Any other exception passes its own message to the error forward, with no localized
			// text and no form message.
			return ErrorForwards.errorForward(e.getMessage());
		}

		if (responseCbkGoPayment == null)
			return ErrorForwards.errorForward("responseCbkGoPayment cannot be null");
		
		// The invoice id is kept on the terms bean as well as returned, so later requests on the
		// same form can read it.
		termsAndConditionBean.setInvoiceId(responseCbkGoPayment.getInvoiceId());
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("path", responseCbkGoPayment.getPath());
		jsonObject.put("invoiceId", responseCbkGoPayment.getInvoiceId());
		jsonObject.put("uuid", responseCbkGoPayment.getUUID());
		jsonObject.put("key", responseCbkGoPayment.getRequestRespEncryptKey());
		// The security number is sent as a decimal string, for example 42 becomes "42".
		jsonObject.put("secNum", Long.toString(responseCbkGoPayment.getRequestSecurityNum()));

		return ErrorForwards.jsonForward(jsonObject.toString());
	};

	public static final ITrigger<TermsAndCondition> cancelButtonTrigger = (action, mapping, form, request, response) ->
	{
		// Cancel passes the index URL and "ajaxCancel" to executeNAddHeader instead of using a
		// mapping forward.
		return executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxCancel");
	};

	public static ITrigger<TermsAndCondition> helpButtonTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};
}

/*
 * Runs the page that shows the result of a payment. execute sends users with no session admin to
 * logon and lets the inherited getActionForward act on the request first. Otherwise it sets the
 * OK-only button list and fills the form's OrderCompleteBean from the JSON payment status held in
 * the terms bean's message. A status string ("complete", "incomplete" or "error") is chosen from
 * that reply, and the page title and message are derived from it. logonTrigger, wired to the OK
 * button, sends the admin to logon, a 2FA reminder, device registration or the index page.
 */
package com.ixdaria.cbs.buy;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obx.core.ws.ResponseCbkGoPaymentStatus;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderComplete extends EditTabs<OrderComplete> implements IConstant
{

	/**
	 * Shared instance handed to the inherited getActionForward in execute; the class has no
	 * instance fields, so one object serves every request.
	 */
	private static final OrderComplete instance = new OrderComplete();

	/**
	 * OK-button trigger, used by both button lists in OrderCompleteBean. It reads the admin again
	 * by the name stored in the session, so an account that no longer exists goes to logon. When
	 * mobile authentication is enabled but no device is listed, it goes to the reminder page if
	 * reminders are on, or else to device registration. In every other case it goes to the index
	 * page. Example: enabled, empty device list, reminder off gives "regDevice".
	 */
	public static final ITrigger<OrderComplete> logonTrigger = (action, mapping, actionForm, request, response) -> {

        Admin thisUser = AccountManager.getAdminByName(((Admin) request.getSession().getAttribute("system")).getName());
        if (thisUser == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }	
        
        MobileAuthenticationSettings mobileAuthSettings = thisUser.getMobileAuthenticationSettings();
        if(mobileAuthSettings.isEnable())
        {
            List userDetailList = mobileAuthSettings.getDeviceList();
            // A null device list and an empty one are handled alike, as "no device registered".
            if(userDetailList == null || userDetailList.isEmpty())
            {
                if(mobileAuthSettings.isReminderEnable())
                {
                    return getActionForward(mapping, "2faReminder", request, response);
                }
                else
                {
                    return getActionForward(mapping, "regDevice", request, response);
                }
            }
        }
        
        return getActionForward(mapping, "index", request, response);
    };

	/**
	 * Help trigger; it returns no forward.
	 */
	public static ITrigger<OrderComplete> helpTrigger = (action, mapping, actionForm,
			request, response) -> null;

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionForward actionForward;

        // Checked before the form is cast, so a request with no session admin never touches the
        // form.
        if(request.getSession().getAttribute("system") == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }
        
        PaymentBean paymentForm = (PaymentBean)form;
		try
		{
			// When isForward accepts the inherited result, it is returned as is, and the buttons
			// and bean below are not rebuilt.
			actionForward = getActionForward(instance, paymentForm, mapping,
					request, response);
			if (isForward(actionForward))
			{
				return actionForward;
			}
            
            setRightButtons(request, paymentForm);
            
            editOrderComplete(request, paymentForm);
			
		}
		catch (AtlException acex)
		{
			// An AtlException from dispatch or page setup goes to "failure" instead of "success".
			return getActionForward(mapping, "failure", request, response);
		}
		return getActionForward(mapping, "success", request, response);
	}

    /**
     * Return code 0 gives "complete", and the reply's message is stored as the amount. Any other
     * code gives "incomplete", with the message kept as details. Any exception in parsing or
     * reading gives "error", with the exception text as details. Example: code 3 with message
     * "declined" gives status "incomplete", details "declined", the error title, and the
     * PaymentFailed text filled with the invoice ID.
     */
    private void editOrderComplete(HttpServletRequest request, PaymentBean form) 
    {
        if(request == null || form == null)
        {
            return;
        }
      
        TermsAndConditionBean tcBean = form.getTermsAndConditionBean();
        OrderCompleteBean orderComBean = form.getOrderCompleteBean();
        
        String status;
        
        try
        {
            // A null terms bean fails inside the try, so it ends up as status "error" rather than
            // escaping.
            String message = tcBean.getMessage();
            ResponseCbkGoPaymentStatus response = (ResponseCbkGoPaymentStatus) ResponseCbkGoPaymentStatus.parseJson(message);
            int returnCode = response.getReturnCode();
            
            // On success the message carries the charged amount
            message = response.getMessage();
            if(returnCode == 0)
            {
                status = "complete";
                orderComBean.setAmount(message);
            }
            else
            {
                status = "incomplete";
                orderComBean.setMessageDetails(message);
            }
        }
        catch(Exception ex)
        {
            status = "error";
            orderComBean.setMessageDetails(ex.getMessage());
        }
        
        // These steps run after whichever branch set the status. The locale is set first so that
        // getAmountWithUnit can format the amount for the page.
        orderComBean.setLocale(WebResources.getRequestLocale(request));
        orderComBean.setStatus(status);
        orderComBean.setTitle(generateTitle(orderComBean.getStatus(), request));
        orderComBean.setMessage(generateMessage(orderComBean.getStatus(), request, tcBean.getInvoiceId()));

    }
    
        /**
         * "incomplete" and "error" share the error title; any other status, "complete" included,
         * gets the completion title.
         */
        private String generateTitle(String status, HttpServletRequest request)
    {
        String title = "";
        
        switch(status)
        {
            case "incomplete":
            case "error":
                title = WebResources.getRequestMessage(request, "jsp.subscription.order.Error.Title");
                break;
            default:
                title = WebResources.getRequestMessage(request, "jsp.subscription.order.Complete.Title");
                break;
        }
        
        return title;
    }
    
    /**
     * Only the invoice-failure text takes the invoice ID. A status outside the three cases leaves
     * the message as an empty string.
     */
    private String generateMessage(String status, HttpServletRequest request, String invoiceId)
    {
        String message = "";
        
        switch(status)
        {
            case "complete":
                message = WebResources.getRequestMessage(request, "jsp.subscription.SuccessfulChargedMsg");
                break;
                
            case "incomplete":
                message = WebResources.getRequestMessage(request, "jsp.subscription.PaymentFailed", invoiceId);

                break;
            
            case "error":
                message = WebResources.getRequestMessage(request, "jsp.subscription.OrderError");
                break;
        }
        
        return message;
    }

    /**
     * Always uses the OK-only list; the request argument is not read.
     */
    private void setRightButtons(HttpServletRequest request, PaymentBean form)
    {
        form.setRightButtons(OrderCompleteBean.RIGHT_BUTTONS_NO_HELP);
    }

}

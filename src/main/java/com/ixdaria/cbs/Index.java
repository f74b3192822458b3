/*
 * Handles the index page request. It sends the request to the logon forward when the session holds
 * neither an admin under "system" nor a user under "user". Otherwise it removes three session
 * attributes, applies a requested locale and sets the page title on the IndexBean. For an admin it
 * also sets the free-trial flag and the subscription expiry flags. It then picks the forward by
 * role, and an exception inside the try block gives the "failure" forward.
 */
package com.ixdaria.cbs;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.atl.jsp.StrutsAction;

public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.afc.acp.brand.IConstant
{
    public static String logoFileName = "ico_40_cbs_logo.png";
    public static String logoPath = "/cbs/images/" + logoFileName;

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, final HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        
        // The cast sits outside the try block, so a form of another type throws out of execute
        // instead of yielding "failure".
        IndexBean indexBean = (IndexBean)form;

        try
        {
            Admin system = (Admin)session.getAttribute("system");
            User user = (User)session.getAttribute("user");

            // No system user and no normal user can be logged in, then just go to logon page
            if(system == null && user == null)
                return getActionForward(mapping, "system-logon", request, response);

            // These three attributes are removed on every request that gets past the logon check.
            session.removeAttribute("PaymentBean");
            session.removeAttribute("fromLog");
            session.removeAttribute("fromUser");  
            
            // Set language for page
            this.editLanguage(request, response, indexBean);

            // Set title for page
            indexBean.setTitle(this.getTitle(request));

            if(system != null)
            {
                indexBean.setShowFreeTrialOptionPage(system.isFreeTrialOfferAllowed());

                // When subscriptions are disabled or the admin has no settings, both expiry flags
                // keep whatever values the bean already had.
                if (ServerConfig.isSubscriptionEnabled() && system.getSubscriptionSettings() != null)
                {
                    long curDateTmp = System.currentTimeMillis();
                    // 7 × 24 × 60 × 60 × 1000 ms = 604800000 ms.
                    long expDateWarningDay = 604800000L;    //7 Days
                    if (system.getSubscriptionSettings().getExpiryDate() < curDateTmp)
                    {
                        indexBean.setResellerExpired(true);
                        indexBean.setResellerExpiring(false);
                    }
                    else if ((system.getSubscriptionSettings().getExpiryDate() - curDateTmp) < expDateWarningDay)
                    {
                        indexBean.setResellerExpired(false);
                        indexBean.setResellerExpiring(true);
                    }
                    else
                    {
                        indexBean.setResellerExpired(false);
                        indexBean.setResellerExpiring(false);
                    }
                }
            }

            // Return system page if system is not null, else return user page
            return getActionForward(system, mapping, request, response);
        }
        catch(Exception e)
        {
            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void editLanguage(final HttpServletRequest request, HttpServletResponse response, IndexBean indexBean)
    {
        String sLocale = request.getParameter("locale");

        // Without the parameter the current locale stays as it is.
        if(sLocale != null)
            MessageLookup.setLocale(request, response, sLocale);
    }
    
    private String getTitle(HttpServletRequest request)
    {
        // Builds the title from the branding title for the request's host name plus a fixed
        // suffix.
        return DestinationManager.getBrandingManager().getBrandingTitle(request.getServerName(), request) + " v10.1.0.24";
    }

    private ActionForward getActionForward(Admin system, ActionMapping mapping, final HttpServletRequest request, HttpServletResponse response)
    {
        // Used when only a user is logged in; an admin gets "successReseller" if a reseller system
        // user, else "success".
        String sAction = "successUser";
        
        if (system != null)
        {            
            sAction = system.isResellerSysUser() ? "successReseller" : "success";
        }

        return getActionForward(mapping, sAction, request, response);
    }
    
    /**
     * The lambda returns null for every call.
     */
    public static ITrigger<Index> defaultTrigger = (StrutsAction<?> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) ->
    {
        return null;
    };

}

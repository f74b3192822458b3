/*
 * Serves the mobile authenticator app download page. It takes the platform from a non-empty
 * "platform" parameter, or else from the User-Agent header, and rejects anything that is neither
 * Android nor an Apple device. It then resolves the account from the "token" parameter and asks
 * MFAUtils for that account's download link. Every path sets an error message on the form bean and
 * forwards to "failure". When the link lookup succeeds, the link and the "qrCode" parameter are
 * left in the download sub-bean.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.cxp.Account;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Download extends EditTabs<Download> implements IConstant
{

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse resp)
	{				
		AppAuthenticationBean aBean = (AppAuthenticationBean)form;
		
		String userAgent = req.getHeader("User-Agent");	

		String token = req.getParameter("token");
		
		String platform = req.getParameter("platform");
		
		String qrCode = req.getParameter("qrCode");
		
		aBean.getMfaAppDownloadBean().setQrCode(qrCode);
		
		// A non-empty platform parameter replaces the header outright, so a request with
		// platform=Android is matched as Android whatever browser sent it.
		if (null != platform && !"".equals(platform))
		{
			userAgent = platform;
		}

		if (null == userAgent)
		{
			aBean.setErrorMessage("User-Agent header is null"); return getActionForward(mapping, "failure", req, resp);
		}
		// Lowercasing makes the substring checks case-insensitive, so "iPhone" and "Android" in a
		// header both match.
		userAgent = userAgent.toLowerCase();
		
		if (DebugFlags.mfaDebug)
		{
			System.out.println("[MFA][Download] user agent = " + userAgent + ", token = " + (token == null ? "null" : "***"));
		}
		
		boolean bIsAndroid = userAgent.contains("android");
		// This flag is the only platform information passed to getMobileAppDownloadLink. A string
		// containing both "android" and "ipad" passes the check with this flag true.
		boolean bMacIntel = userAgent.contains("iphone") || userAgent.contains("ipad") || userAgent.contains("ipod") || userAgent.contains("macintel");
		
		if (!bIsAndroid && !bMacIntel)
		{
			aBean.setErrorMessage(WebResources.getRequestMessage(req, "jsp.cbs.mfa.NotMobileDeviceWarning")); return getActionForward(mapping, "failure", req, resp);
		}
		Account account = null;
		
		try
		{
			// Any exception here is logged, and its message becomes the page error.
			account = MFAUtils.getAccountFromToken(token);
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			aBean.setErrorMessage(e.getMessage());
			return getActionForward(mapping, "failure", req, resp);
		}
				
		// A token that resolves to no account gets the retry message rather than an exception
		// message.
		if(null == account)
		{
			aBean.setErrorMessage(getExceptionMessageOnRetry(req)); return getActionForward(mapping, "failure", req, resp);
		}
		
		String link = null;
		try
		{
			link = MFAUtils.getMobileAppDownloadLink(account, bMacIntel);
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			// With this config option enabled, the link is blanked to an empty string before
			// failing.
			if (CbsConfig.removeBuiltInLanguages().isEnabled())
			{
				aBean.getMfaAppDownloadBean().setDownloadLink("");
			}
			
			aBean.setErrorMessage(getCodeNotAvailableExceptionMessage(req));
			return getActionForward(mapping, "failure", req, resp);
		}		
		
		aBean.getMfaAppDownloadBean().setDownloadLink(link);	
		
		aBean.setErrorMessage(getCodeNotAvailableExceptionMessage(req));
		return getActionForward(mapping, "failure", req, resp);
	}
	
	private String getExceptionMessageOnRetry(HttpServletRequest request)
	{
		return WebResources.getRequestMessage(request, "jsp.cbs.mfa.IOSRedemptionCodeRetrievalError");
	}
	
	private String getCodeNotAvailableExceptionMessage(HttpServletRequest request)
	{
		// getSession() creates a session if none exists. An Admin stored under "system" selects
		// the admin wording of the message.
		HttpSession session = request.getSession();
		Admin admin = (Admin)session.getAttribute("system");
		if (admin != null)
		{
			return WebResources.getRequestMessage(request, "jsp.cbs.mfa.IOSRedemptionCodeUnavaliableForAdmin");
		}
		else
		{
			return WebResources.getRequestMessage(request, "jsp.cbs.mfa.IOSRedemptionCodeUnavaliable");
		}
	}
}

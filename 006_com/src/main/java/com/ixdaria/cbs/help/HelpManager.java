package com.ixdaria.cbs.help;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsServer;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Static helpers for help pages; every branded value is looked up by the request's server name, so
 * each host can show its own branding.
 */
public class HelpManager
{
	/**
	 * This API returns the help page title, prefixed with the branded product name of the requested host
	 * 
	 * @param request HttpServletRequest, used to determine the branding host and the locale
	 * @return String, the help page title
	 */
	public static String getTitle(HttpServletRequest request)
	{
		// The product name is resolved per host, but only the title text follows the request
		// locale, so one title can mix a branded name with a translated word, joined by a single
		// space.
		return CbsServer.copyUtilityToConfig().getProductName(request.getServerName(), request) + " " + MessageBundle.getString(MessageBundle.getLocale(request), "jsp.help.Title");
	}
	
	/**
	 * This API returns the full name of the CBS, in English only
	 * 
	 * @param request HttpServletRequest, used to determine the branding host
	 * @return String, the full name of the CBS, in English only
	 */
	public static String getCbsFullName(HttpServletRequest request)
	{
		// Always asks for the English value, whatever the request locale, so the name stays the
		// same across languages on one host.
		return CbsServer.copyUtilityToConfig().getBrandingValue(request.getServerName(), CustomProperties$BrandingInfo.CBS_FULL_NAME, IConstant.SupportedLanguages.ENGLISH.getAbbrev(), false);
	}
	
	/**
	 * This API returns the short name of the CBS, in English only
	 * 
	 * @param request HttpServletRequest, used to determine the branding host
	 * @return String, the short name of the CBS, in English only
	 */
	public static String getCbsShortName(HttpServletRequest request)
	{
		return CbsServer.copyUtilityToConfig().getBrandingValue(request.getServerName(), CustomProperties$BrandingInfo.CBS_SHORT_NAME, IConstant.SupportedLanguages.ENGLISH.getAbbrev(), false);
	}
	
	/**
	 * This API returns the short name of the OBM, in English only
	 * 
	 * @param request HttpServletRequest, used to determine the branding host
	 * @return String, the short name of the OBM, in English only
	 */
	public static String getObmShortName(HttpServletRequest request)
	{
		// Same lookup as the CBS names, with only the branding key changed; keep the English
		// language and false flag in line with the sibling methods.
		return CbsServer.copyUtilityToConfig().getBrandingValue(request.getServerName(), CustomProperties$BrandingInfo.OBM_SHORT_NAME, IConstant.SupportedLanguages.ENGLISH.getAbbrev(), false);
	}
	
	/**
	 * This API returns the short name of the ACB, in English only
	 * 
	 * @param request HttpServletRequest, used to determine the branding host
	 * @return String, the short name of the ACB, in English only
	 */
	public static String getAcbShortName(HttpServletRequest request)
	{
		return CbsServer.copyUtilityToConfig().getBrandingValue(request.getServerName(), CustomProperties$BrandingInfo.ACB_SHORT_NAME, IConstant.SupportedLanguages.ENGLISH.getAbbrev(), false);
	}
	
	/**
	 * This API returns the short name of the UBS, in English only
	 * 
	 * @param request HttpServletRequest, used to determine the branding host
	 * @return String, the short name of the UBS, in English only
	 */
	public static String getUbsShortName(HttpServletRequest request)
	{
		return CbsServer.copyUtilityToConfig().getBrandingValue(request.getServerName(), CustomProperties$BrandingInfo.UBS_SHORT_NAME, IConstant.SupportedLanguages.ENGLISH.getAbbrev(), false);
	}
	
	/**
	 * This API returns the application name
	 * 
	 * @return String, the application name
	 */
	public static String getAppName()
	{
		// Not host-specific: the same value is returned for every request, unlike the branded
		// names above.
		return IConstant$Customizable.IXDARIA_APP_NAME.getValue();
	}
	
	/**
	 * This API controls whether some help information is displayed.  Currently, it returns true when the
	 * language in the request is English, and false otherwise.
	 * 
	 * @param request HttpServletRequest, used to determine the language
	 * 
	 * @return boolean, true when some help information is displayed, and false otherwise
	 */
	public static boolean isShowHelp(HttpServletRequest request)
	{
		// Only an exact "en" enables the extra help; a null language, or any other code, gives
		// false.
		return "en".equals(MessageBundle.getLanguage(request));
	}

}

/*
 * Keeps a user's chosen locale in the HTTP session and in a one-year "locale" cookie, and looks up
 * strings in the "rps-jsp" Struts message resources. setLocale matches a code against the base
 * class's LOCALE_CODES and LOCALES arrays, stores the match under the Struts locale key and writes
 * the cookie; an unknown code is replaced by the cookie's code or "en" and retried. The lookups
 * read that session attribute back and return a readable placeholder instead of null when a key is
 * missing.
 */
package com.ixdaria.ars;

import com.ixdaria.cbs.ResourceBase;

import java.text.MessageFormat;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;

public class LocaleResources extends ResourceBase
{
  
  
  /**
   * LOCALE_CODES and LOCALES are read at the same index, so the code at position i selects the
   * Locale at position i; the first match wins and returns at once.
   */
  public static void setLocale(HttpServletRequest request, HttpServletResponse response, String sLocaleCode)
  {
   	HttpSession session = request.getSession();
   	for(int i = 0; i < LOCALE_CODES.length; i++)
   	{
   		if(LOCALE_CODES[i].equals(sLocaleCode))
   		{   			  
        session.setAttribute(Globals.LOCALE_KEY, LOCALES[i]);   
        setLocaleCookie(sLocaleCode, response);
        return;
   		}
   	} // End for
   	
   	// Fall back to the cookie locale, or English if that is not supported
   	String sCookieLocaleCode = getLocaleCookie(request);
   	sCookieLocaleCode = (isLocaleSupported(sCookieLocaleCode) ? sCookieLocaleCode : "en");
		// Recursive call: once the code is a supported one, the loop above matches it and returns,
		// so an unknown code with no cookie is retried as "en".
		setLocale(request, response, sCookieLocaleCode);
  } // End setLocale

  // For callers that have no request object
  public static String getMessage2(String sLocale, String sKey)
  {
		if (sKey == null) { return "[Resource.getMessage] sKey is null"; }
  	
  	MessageResources resource = MessageResources.getMessageResources("rps-jsp");
  	String sValue = resource.getMessage(getLocale(sLocale), sKey);
  	
  	if (sValue != null)
  	{
  		return sValue;
  	}
    // The doubled quotes in ''{0}'' make MessageFormat print the key inside single quotes.
    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", sKey);
  } // End getMessage2
  
  // Looks up a message in the locale stored in the request's session
  public static String getRequestMessage(HttpServletRequest request, String sKey, String sOptionalArguments)
  {
		if (sKey == null) { return "[Resource.getMessage] sKey is null"; }
  	
  	MessageResources resource = MessageResources.getMessageResources("rps-jsp");
  	// sOptionalArguments is passed as the single replacement argument, so it fills {0} in the
  	// stored message.
  	String sValue = resource.getMessage(getRequestLocale(request), sKey, sOptionalArguments);
  	
  	if (sValue != null)
  	{
  		return sValue;
  	}
    return MessageFormat.format("[Resource.getMessage] Cannnot find the resource for ''{0}''. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", sKey);
  } // End getRequestMessage
  
  public static Locale getRequestLocale(HttpServletRequest request)
  {
  	Locale locale = (Locale)request.getSession().getAttribute(Globals.LOCALE_KEY);
  	if (locale == null)
  	{
  		// Sessions where setLocale has not run have no attribute yet, so English is used.
  		return LOCALE_ENGLISH;
  	}
  	
  	return locale;
  } // End getRequestLocale
	
  private static void setLocaleCookie(String sLocaleCode, HttpServletResponse response)
  {
  	for(int i = 0; i < LOCALE_CODES.length; i++)
  	{
  		if(LOCALE_CODES[i].equals(sLocaleCode))
  		{
  			Cookie cookie = new Cookie("locale", LOCALE_CODES[i]);
  			// One year, in seconds
  			int iMaxAge = 31536000;

  			// 31536000 seconds is 365 × 24 × 60 × 60, one non-leap year; the path limits the
  			// cookie to requests under /rps.
  			cookie.setMaxAge(iMaxAge);		
  			cookie.setPath("/rps");
  			
  			response.addCookie(cookie);
  			return;  			  			
  		}
  	} // End for
  } // End setLocaleCookie
  
	/**
	 * Returns the value of the first cookie named "locale", or null when the request has no
	 * cookies or none with that name.
	 */
	private static String getLocaleCookie(HttpServletRequest request)
	{
		Cookie cookies[] = request.getCookies();
		for (int i = 0; (cookies != null) && (i < cookies.length); i++)
		{
			if ("locale".equals(cookies[i].getName()))
			{
				return cookies[i].getValue();
			} // End if
		} // End for
		return null;
	} // End getLocaleCookie

} // End LocaleResources

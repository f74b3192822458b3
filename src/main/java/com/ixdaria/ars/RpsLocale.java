/*
 * Selects and remembers a user's display language and looks up localized messages in the "rps-jsp"
 * Struts resource bundle. setLocale2 stores the chosen Locale in the session under the Struts
 * locale attribute and saves the language code in a one-year "locale" cookie. For an unsupported
 * code it falls back to the cookie and then to "en". getLocale2 reads that session attribute back,
 * defaulting to English, and the message methods use it or a given language to resolve keys. When
 * a key is missing, they return diagnostic text instead of null.
 */
package com.ixdaria.ars;

import com.ixdaria.cbs.LocaleResources;
import com.ixdaria.cbs.SecureCookies;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.text.MessageFormat;
import java.util.Locale;

import org.apache.struts.util.MessageResources;

public class RpsLocale extends LocaleResources
{
	/**
	 * Set locale based on user selection.
	 * @param request HttpServletRequest
	 * @param lang Locale language
	 */
	public static void setLocale2(HttpServletRequest request, HttpServletResponse response, String lang)
	{
		HttpSession session = request.getSession();
		
		// supportedLanguageCodes and supportedLocales are used as parallel arrays: a match at
		// index i selects supportedLocales[i].
		for(int i = 0; i < supportedLanguageCodes.length; i++)
		{
			if(supportedLanguageCodes[i].equals(lang))
			{
				session.setAttribute("org.apache.struts.action.LOCALE", supportedLocales[i]);
				setLocaleCookie(lang, response); // Save selection
				return;
			}
		}
		
		// The recursive call ends only when the fallback code matches an entry in
		// supportedLanguageCodes.
		String newLang = readLocaleCookie(request);
		if (!isLocaleSupported(newLang))
		{
			newLang = "en";
		}
		
		setLocale2(request, response, newLang);
	}
	
	/**
	 * Get the specific localized String according to the key constant
	 * @param key resource key
	 * @return the localized String 
	 */
	public static String getMessage2(String lang, String key)
	{
		if (key == null)
		{
			// A null key yields a marker string instead of an exception, so callers that render
			// the result still show something.
			return "[Resource.getMessage] sKey is null";
		}
		
		MessageResources msgres = MessageResources.getMessageResources("rps-jsp");
		String msg = msgres.getMessage(getLocale(lang), key);
		
		if (msg != null)
		{
			return msg;
		}
		else
		{
			// The doubled single quotes are MessageFormat's escape for a literal quote, so key
			// "title" gives "Cannot find the resource for 'title'".
			return MessageFormat.format("[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", key);
		}
	}
	
	/**
	 * Get the specific localized String according to the key constant
	 * @param key resource key
	 * @return the localized String 
	 */
	public static String getMessageForRequest(HttpServletRequest request, String key, String replaceString)
	{
		if (key == null)
		{
			return "[Resource.getMessage] sKey is null";
		}
		
		MessageResources msgres = MessageResources.getMessageResources("rps-jsp");
		// replaceString fills the message's first placeholder, and the locale comes from the
		// session rather than from a language code.
		String msg = msgres.getMessage(getLocale2(request), key, replaceString);
		
		if (msg != null)
		{
			return msg;
		}
		else
		{
			return MessageFormat.format("[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[RPS-INSTALL-DIR]\\readme.txt' to upgrade '[RPS-INSTALL-DIR]\\webapps\\ars\\WEB-INF\\classes\\jsp.properties' to the latest version.", key);
		}
	}
	
	public static Locale getLocale2(HttpServletRequest request)
	{
		// request.getSession() creates a session if none exists, so reading the locale can start
		// one.
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("org.apache.struts.action.LOCALE");
		if (locale == null)
		{
			locale = LOCALE_ENGLISH;
		}
		return locale;
	}
	
	/**
	 * Set locale cookie with a expire period of one year
	 * @param lang Locale Language
	 */
	private static void setLocaleCookie(String lang, HttpServletResponse response)
	{	

        // The cookie is written only for a listed language code, so an arbitrary value is never
        // stored.
        boolean fFound = false;
        for (String langCode : supportedLanguageCodes)
        {
            if (langCode.equals(lang))
            {
                fFound = true;
                break;
            }
        }

        if (!fFound)
        {
            return;
        }
		
	
		// 60 × 60 × 24 × 365 = 31,536,000 seconds, which is 365 days.
		final int EXPIRETIME = 60 * 60 * 24 * 365;
		Cookie cookie = new Cookie( "locale", lang );
		cookie.setMaxAge(EXPIRETIME);
		cookie.setPath("/rps");
		SecureCookies.addSecureCookie(response, cookie);
	}
	
	/** 
	 * Read locale cookie
	 * @return Locale language
	 */
	private static String readLocaleCookie(HttpServletRequest request)
	{
		// Returns the value of the first cookie named "locale", or null when the request has no
		// cookies or none with that name.
		Cookie[] cookies = request.getCookies();
		if(cookies != null)
		{
			for (Cookie cookie : cookies)
			{
                if("locale".equals(cookie.getName()))
                {
                    return cookie.getValue();
                }
            }
		}
		return null;
	}
}

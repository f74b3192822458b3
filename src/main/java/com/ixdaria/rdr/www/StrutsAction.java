/*
 * Builds Struts forwards whose path gets its "%LANG%" token replaced by a language code, and
 * records that code in a "lang" cookie. getLogonForward picks the system or user logon forward by
 * comparing the session id with Config's system session, then hands off to the cookie-reading
 * getActionForward. The overload that takes a language argument sets the cookie from that argument
 * instead. Only "zh-tw", "zh-cn" and "fr" are recognised, and anything else becomes "en".
 * getCookieLanguage reads the cookie back without normalising it.
 */
package com.ixdaria.rdr.www;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.rdr.core.Config;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class StrutsAction extends Action
{

	// Returns an ActionForward for the logon page
	protected static ActionForward getLogonForward(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// The null guard keeps equals from running on a missing system session. Only a session
		// whose id matches the stored one gets "system-logon". Every other request gets
		// "user-logon" plus a P3P header.
		if ((Config.getSystemSession() != null) && Config.getSystemSession().equals(session.getId()))
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
		return getActionForward(mapping, "user-logon", request, response);
	}

	// Returns an ActionForward for the language found in the request's cookie
	protected static ActionForward getActionForward(ActionMapping mapping, String name, HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward forward = mapping.findForward(name);
		// An unknown forward name returns null before any cookie or header is written, so callers
		// must handle null.
		if (forward == null)
		{
			return null;
		}

		String path = forward.getPath();
		String language = "";
		// The cookie starts empty and gets its value only once a language is chosen. It lasts
		// 31536000 seconds (365 days) on path "/", HttpOnly and Secure.
		Cookie ck = new Cookie("lang", language);
		ck.setMaxAge(31536000);
		ck.setPath("/");
		ck.setHttpOnly(true);
		ck.setSecure(true);
		Cookie[] cookies = request.getCookies();
		// A "lang" cookie with an unrecognised value does not end the scan, so a later "lang"
		// cookie may still match. The first recognised value returns a new forward that keeps the
		// original redirect flag.
		for (int i = 0; (cookies != null && i < cookies.length); i ++)
		{
			if (cookies[i].getName().equals("lang"))
			{
				if (cookies[i].getValue().equals("zh-tw"))
				{
					ck.setValue("zh-tw");
					response.addCookie(ck);
					String modifiedPath = StringUtil.StringReplace(path, "%LANG%", "zh-tw");
					ActionForward modifiedForward = new ActionForward(modifiedPath, forward.getRedirect());
					return(modifiedForward);
				}
				else if (cookies[i].getValue().equals("zh-cn"))
				{
					ck.setValue("zh-cn");
					response.addCookie(ck);
					String modifiedPath = StringUtil.StringReplace(path, "%LANG%", "zh-cn");
					ActionForward modifiedForward = new ActionForward(modifiedPath, forward.getRedirect());
					return(modifiedForward);
				}
				else if (cookies[i].getValue().equals("fr"))
				{
					ck.setValue("fr");
					response.addCookie(ck);
					String modifiedPath = StringUtil.StringReplace(path, "%LANG%", "fr");
					ActionForward modifiedForward = new ActionForward(modifiedPath, forward.getRedirect());
					return(modifiedForward);
				}
			}
		}

		// The "en" fallback covers no cookies, no "lang" cookie, and unrecognised values alike.
		// Only this path adds the P3P header.
		ck.setValue("en");
		response.addCookie(ck);
		response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
		String modifiedPath = StringUtil.StringReplace(path, "%LANG%", "en");
		ActionForward modifiedForward = new ActionForward(modifiedPath, forward.getRedirect());
		return(modifiedForward);
	}

	/*
	 * Returns the language stored in the browser's cookie, "en" if there is none.
	 */
	protected String getCookieLanguage(HttpServletRequest request)
	{
		// Returns the first "lang" cookie's raw value, which may be any string. "en" is returned
		// only when no such cookie exists.
		Cookie[] cookies = request.getCookies();
		for (int i = 0; (cookies != null && i < cookies.length); i ++)
		{
			if (cookies[i].getName().equals("lang"))
			{
				return cookies[i].getValue();
			}
		}

		return "en";
	}

	// Returns an ActionForward and sets the language cookie
	protected static ActionForward getActionForward(ActionMapping mapping, String name, HttpServletRequest request, HttpServletResponse response, String language)
	{
		ActionForward forward = mapping.findForward(name);
		if (forward == null)
		{
			return null;
		}

		// Update the language cookie
		String path = forward.getPath();
		// Unlike the other overload, this cookie is scoped to the request's server name. The raw
		// argument is added first, and each branch below sets the normalised value and adds it
		// again.
		Cookie ck = new Cookie("lang", "");
		ck.setMaxAge(31536000);
		ck.setDomain(request.getServerName());
		ck.setPath("/");
		ck.setValue(language);
		ck.setHttpOnly(true);
		ck.setSecure(true);
		response.addCookie(ck);

		String modifiedPath = "";
		// language must not be null, since equals is called on it. Names map to codes as well, for
		// example "FRENCH" becomes "fr". Any other value, even "ENGLISH", falls through to "en".
		if (language.equals("zh-tw") || language.equals("TRAD_CHINESE"))
		{
			ck.setValue("zh-tw");
			response.addCookie(ck);
			modifiedPath = StringUtil.StringReplace(path, "%LANG%", "zh-tw");
		}
		else if (language.equals("zh-cn") || language.equals("SIMP_CHINESE"))
		{
			ck.setValue("zh-cn");
			response.addCookie(ck);
			modifiedPath = StringUtil.StringReplace(path, "%LANG%", "zh-cn");
		}
		else if (language.equals("fr") || language.equals("FRENCH"))
		{
			ck.setValue("fr");
			response.addCookie(ck);
			modifiedPath = StringUtil.StringReplace(path, "%LANG%", "fr");
		}
		else
		{
		    // Use en as the default 
			ck.setValue("en");
			response.addCookie(ck);
			modifiedPath = StringUtil.StringReplace(path, "%LANG%", "en");
		}
		
		// Unlike the cookie-reading overload, this one adds the P3P header on every non-null
		// return.
		response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
		ActionForward modifiedForward = new ActionForward(modifiedPath, forward.getRedirect());

		return modifiedForward;
	}
}

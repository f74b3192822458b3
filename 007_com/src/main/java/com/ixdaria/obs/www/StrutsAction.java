/*
 * Resolves Struts forwards into concrete paths by putting a language code in place of "%LANG%" in
 * the forward's path, and stores that code in a one-year "lang" cookie on the response.
 * getLogonForward chooses between the "system-logon" and "user-logon" forwards and passes its
 * choice to the cookie-driven getActionForward. The five-argument overload takes the language from
 * its caller instead, and also accepts long names. The recognized codes are "zh-tw", "zh-cn" and
 * "fr", and any other value becomes "en".
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class StrutsAction extends Action implements IConstant
{
	public static final String YES = "Y";
	public static final String NO = "N";

	public static final String SYSTEM_LOGON_FORWARD_MAP = "system-logon";
	public static final String SUCCESS_FORWARD_MAP = "success";
	public static final String FAILURE_FORWARD_MAP = "failure";
	public static final String UPDATE_FORWARD_MAP = "update";
	public static final String USER_FORWARD_MAP = "user";
	public static final String SYSTEM_CANNOT_ACCESS_FORWARD_MAP = "systemCannotAccess";

	protected static ActionForward getLogonForward(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
	{
		// getSession() creates a session when the request has none, so there is always an id to
		// compare; only a session whose id equals the one ServerConfig currently holds gets the
		// system logon.
		HttpSession session = request.getSession();
		if (ServerConfig.getCurrentSessionId() != null && ServerConfig.getCurrentSessionId().equals(session.getId()))
		{
			return getActionForward(mapping, SYSTEM_LOGON_FORWARD_MAP, request, response);
		}

		// addHeader appends rather than replaces, so when the cookie language falls back to
		// English, getActionForward adds a second identical P3P header.
		response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
		return getActionForward(mapping, "user-logon", request, response);
	}

	protected static ActionForward getActionForward(ActionMapping mapping, String key, HttpServletRequest request, HttpServletResponse response)
	{
		// A key with no forward in the mapping returns null before any cookie or header is
		// written.
		ActionForward retVal = mapping.findForward(key);

		if (retVal == null)
		{
			return null;
		}

		String path = retVal.getPath();
		// 31536000 seconds is 365 days; whichever branch below adds the cookie first replaces the
		// empty value.
		Cookie cookie = new Cookie("lang", "");
		cookie.setMaxAge(31536000);
		cookie.setPath("/");
		cookie.setHttpOnly(true);
		cookie.setSecure(true);

		Cookie[] cookies = request.getCookies();
		// A "lang" cookie with an unrecognized value does not end the loop, so a later "lang"
		// cookie may still match; a single cookie lang=de falls through to the English case below.
		for (int i = 0; cookies != null && i < cookies.length; i++)
		{
			if (cookies[i].getName().equals("lang"))
			{
				if (cookies[i].getValue().equals("zh-tw"))
				{
					cookie.setValue("zh-tw");
					response.addCookie(cookie);
					String _path = StringUtil.StringReplace(path, "%LANG%", "zh-tw");
					return new ActionForward(_path, retVal.getRedirect());
				}
				else if (cookies[i].getValue().equals("zh-cn"))
				{
					cookie.setValue("zh-cn");
					response.addCookie(cookie);
					String _path = StringUtil.StringReplace(path, "%LANG%", "zh-cn");
					return new ActionForward(_path, retVal.getRedirect());
				}
				else if (cookies[i].getValue().equals("fr"))
				{
					cookie.setValue("fr");
					response.addCookie(cookie);
					String _path = StringUtil.StringReplace(path, "%LANG%", "fr");
					return new ActionForward(_path, retVal.getRedirect());
				}
			}
		}

  	// Reached with no cookies, no "lang" cookie, or no recognized value; in this overload only
  	// this path adds the P3P header.
  	cookie.setValue("en");
  	response.addCookie(cookie);
  	response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
		path = StringUtil.StringReplace(path, "%LANG%", "en");
		return new ActionForward(path, retVal.getRedirect());
	}

	/**
	 * Returns the first "lang" cookie's raw value without checking it against the supported codes,
	 * or "en" when the request has no such cookie.
	 */
	protected String getCookieLanguage(HttpServletRequest request)
	{
		Cookie[] cookies = request.getCookies();

		for (int i = 0; cookies != null && i < cookies.length; i++)
		{
			if (cookies[i].getName().equals("lang"))
			{
				return cookies[i].getValue();
			}
		}

		return "en";
	}

	/**
	 * language must be non-null because it is compared with equals; "TRAD_CHINESE", "SIMP_CHINESE"
	 * and "FRENCH" map to the same codes as "zh-tw", "zh-cn" and "fr".
	 */
	protected static ActionForward getActionForward(ActionMapping mapping, String key, HttpServletRequest request, HttpServletResponse response, String language)
	{
		ActionForward retVal = mapping.findForward(key);

		if (retVal == null)
		{
			return null;
		}

		String path = retVal.getPath();
		Cookie cookie = new Cookie("lang", "");
		cookie.setMaxAge(31536000);
		// Unlike the cookie-driven overload, this cookie is scoped to the request's server name.
		cookie.setDomain(request.getServerName());
		cookie.setPath("/");
		cookie.setValue(language);
		cookie.setHttpOnly(true);
		cookie.setSecure(true);
		// The cookie is added here with the caller's raw value and added again in the branch below
		// with the normalized code, so addCookie is called twice for "lang".
		response.addCookie(cookie);

		if (language.equals("zh-tw") || language.equals("TRAD_CHINESE"))
		{
			cookie.setValue("zh-tw");
			response.addCookie(cookie);
			path = StringUtil.StringReplace(path, "%LANG%", "zh-tw");
		}
		else if (language.equals("zh-cn") || language.equals("SIMP_CHINESE"))
		{
			cookie.setValue("zh-cn");
			response.addCookie(cookie);
			path = StringUtil.StringReplace(path, "%LANG%", "zh-cn");
		}
		else if (language.equals("fr") || language.equals("FRENCH"))
		{
			cookie.setValue("fr");
			response.addCookie(cookie);
			path = StringUtil.StringReplace(path, "%LANG%", "fr");
		}
		else
		{
			// Any other value, such as "de", is stored and substituted as "en".
			cookie.setValue("en");
			response.addCookie(cookie);
			path = StringUtil.StringReplace(path, "%LANG%", "en");
		}

    	// This overload adds the header on every path, unlike the cookie-driven one.
    	response.addHeader("P3P", "CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");

		return new ActionForward(path, retVal.getRedirect());
	}

}

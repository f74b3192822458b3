/*
 * Base Struts action that turns named forwards into language-specific paths. A forward's stored
 * path carries a %LANG% placeholder, which is replaced with zh-tw, zh-cn, fr or en, and a one-year
 * "lang" cookie is written so the choice persists. The four-argument getActionForward takes the
 * language from the request's existing "lang" cookie. The five-argument form takes a language
 * supplied by the caller. getLogonForward picks the system or user logon forward by comparing the
 * session id with ServerContext's system session id.
 */
package com.ixdaria.obs.www;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.ServerContext;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class StrutsAction
		extends
			Action
		implements
			IConstant
{
	public final static String YES = "Y";
	public final static String NO = "N";
	public final static String SYSTEM_LOGON_FORWARD_MAP = "system-logon";
	public final static String SUCCESS_FORWARD_MAP = "success";
	public final static String FAILURE_FORWARD_MAP = "failure";
	public final static String UPDATE_FORWARD_MAP = "update";
	public final static String USER_FORWARD_MAP = "user";
	public final static String SYSTEM_CANNOT_ACCESS_FORWARD_MAP = "systemCannotAccess";

	/**
	 * request.getSession() creates a session when none exists, so there is always an id to
	 * compare. Only a session whose id matches the system session id gets system-logon; every
	 * other session gets user-logon.
	 */
	protected static ActionForward getLogonForward(ActionMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		// Checking system or user
		if (ServerContext.getSystemSessionId() != null
				&& ServerContext.getSystemSessionId().equals(session.getId()))
			return getActionForward(mapping, SYSTEM_LOGON_FORWARD_MAP, request,
					response);
		else
		{
			response
					.addHeader(
							"P3P",
							"CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");
			return getActionForward(mapping, "user-logon", request,
					response);
		}
	}

	protected static ActionForward getActionForward(ActionMapping mapping,
			String forwardName, HttpServletRequest request,
			HttpServletResponse response)
	{
		// Returns null when the mapping has no forward of that name, before any cookie or header
		// is written.
		ActionForward forward = mapping.findForward(forwardName);
		if (forward == null)
			return null;
		String to = forward.getPath();
		Cookie cookie = new Cookie("lang", "");
		// 60 * 60 * 24 * 365 gives 31,536,000 seconds.
		cookie.setMaxAge(60 * 60 * 24 * 365); // 1 year
		cookie.setPath("/");
		String s;
		Cookie cookies[] = request.getCookies();
		// Only the values zh-tw, zh-cn and fr end the scan. A lang cookie with any other value is
		// passed over, so the code falls through to en. For example, the path /%LANG%/home.jsp
		// with lang=fr becomes /fr/home.jsp and keeps the forward's redirect flag.
		for (int i = 0; cookies != null && i < cookies.length; i++)
		{
			if (cookies[i].getName().equals("lang"))
			{
				if (cookies[i].getValue().equals("zh-tw"))
				{

					cookie.setValue("zh-tw");
					response.addCookie(cookie);
					s = StringUtil.StringReplace(to, "%LANG%",
							"zh-tw");
					return new ActionForward(s, forward.getRedirect());
				}
				else if (cookies[i].getValue().equals("zh-cn"))
				{
					cookie.setValue("zh-cn");
					response.addCookie(cookie);
					s = StringUtil.StringReplace(to, "%LANG%", "zh-cn");
					return new ActionForward(s, forward.getRedirect());
				}
				else if (cookies[i].getValue().equals("fr"))
				{
					cookie.setValue("fr");
					response.addCookie(cookie);
					s = StringUtil.StringReplace(to, "%LANG%", "fr");
					return new ActionForward(s, forward.getRedirect());
				}
			}
		}

		// Fallback when no recognised lang cookie exists. Unlike the matched branches, this path
		// also adds the P3P header.
		cookie.setValue("en");
		response.addCookie(cookie);

		response
				.addHeader(
						"P3P",
						"CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");

		s = StringUtil.StringReplace(to, "%LANG%", "en");
		return new ActionForward(s, forward.getRedirect());
	}

	/**
	 * Returns the first lang cookie's raw value without checking it against the supported codes,
	 * or en when there is no such cookie.
	 */
	protected String getCookieLanguage(HttpServletRequest request)
	{
		Cookie cookies[] = request.getCookies();
		for (int i = 0; cookies != null && i < cookies.length; i++)
		{
			if (cookies[i].getName().equals("lang"))
			{
				return (cookies[i].getValue());
			}
		}
		return "en";
	}

	/**
	 * language must be non-null, since equals is called on it. Short codes and names such as
	 * FRENCH are both accepted, and anything else maps to en.
	 */
	protected static ActionForward getActionForward(ActionMapping mapping,
			String forwardName, HttpServletRequest request,
			HttpServletResponse response, String language)
	{
		ActionForward forward = mapping.findForward(forwardName);
		if (forward == null) return null;

		String to = forward.getPath();
		Cookie cookie = new Cookie("lang", "");
		cookie.setMaxAge(60 * 60 * 24 * 365); // 1 year
		// Unlike the four-argument form, this cookie is scoped to the request's server name.
		cookie.setDomain(request.getServerName());
		cookie.setPath("/");
		cookie.setValue(language);
		// The cookie is added here with the raw language. It is added again in the branch below
		// after setValue changes the same object to the normalised code.
		response.addCookie(cookie);
		String s;
		if (language.equals("zh-tw")
				|| language.equals("TRAD_CHINESE"))
		{
			cookie.setValue("zh-tw");
			response.addCookie(cookie);
			s = StringUtil.StringReplace(to, "%LANG%", "zh-tw");
		}
		else if (language.equals("zh-cn")
				|| language.equals("SIMP_CHINESE"))
		{
			cookie.setValue("zh-cn");
			response.addCookie(cookie);
			s = StringUtil.StringReplace(to, "%LANG%", "zh-cn");
		}
		else if (language.equals("fr") || language.equals("FRENCH"))
		{
			cookie.setValue("fr");
			response.addCookie(cookie);
			s = StringUtil.StringReplace(to, "%LANG%", "fr");
		}
		else
		{
			cookie.setValue("en");
			response.addCookie(cookie);
			s = StringUtil.StringReplace(to, "%LANG%", "en");
		}

		// In this form the P3P header is added for every language, not only for the en fallback.
		response
				.addHeader(
						"P3P",
						"CP=\"NON DSP COR CURa ADMa DEVa CUSa TAIa OUR SAMa IND\"");

		return new ActionForward(s, forward.getRedirect());
	}
}

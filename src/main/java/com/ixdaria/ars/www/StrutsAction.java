package com.ixdaria.ars.www;

import com.ixdaria.afc.util.StringUtil;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base of the replication server console's actions (the /rps web app), as obs.www.StrutsAction
 * is of the backup server's: a forward is looked up by name and the %LANG% placeholder in its
 * path is replaced with the language of the request's "lang" cookie (zh-tw, zh-cn or fr; else en).
 */
public abstract class StrutsAction extends Action
{
	/**
	 * The named forward of the mapping with its language filled in; null when the mapping has no
	 * forward of that name. The redirect flag of the configured forward is kept.
	 */
	protected static ActionForward getActionForward(ActionMapping mapping, String forwardName,
			HttpServletRequest request, HttpServletResponse response)
	{
		ActionForward forward = mapping.findForward(forwardName);
		if (forward == null)
			return null;

		String language = "en";
		Cookie[] cookies = request.getCookies();
		for (int i = 0; cookies != null && i < cookies.length; i++)
		{
			if ("lang".equals(cookies[i].getName()))
			{
				String value = cookies[i].getValue();
				if ("zh-tw".equals(value) || "zh-cn".equals(value) || "fr".equals(value))
				{
					language = value;
					break;
				}
			}
		}

		Cookie cookie = new Cookie("lang", language);
		cookie.setMaxAge(60 * 60 * 24 * 365); // 1 year
		cookie.setPath("/");
		response.addCookie(cookie);

		return new ActionForward(StringUtil.StringReplace(forward.getPath(), "%LANG%", language), forward.getRedirect());
	}
}

package com.ixdaria.ars;

import com.ixdaria.cbs.WebResources;

import java.text.MessageFormat;
import java.util.Locale;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.util.MessageResources;

/**
 * Lookups over the "rps-jsp" Struts resources of the replication pages, by request or by language
 * code. A missing resource gives a notice naming the key, never null.
 */
public class ArsResource
{
	private static final MessageResources messageResources = MessageResources.getMessageResources("rps-jsp");

	private ArsResource()
	{
	}

	private static String lookup(Locale locale, String sKey, Object... params)
	{
		if (sKey == null)
			return "[Resource.getMessage] sKey is null";

		String sMsg = (params == null || params.length == 0)
				? messageResources.getMessage(locale, sKey)
				: messageResources.getMessage(locale, sKey, params);
		if (sMsg != null)
			return sMsg;
		return MessageFormat.format("[Resource.getMessage] Cannot find the resource for ''{0}''.", sKey);
	}

	public static String getMessage(HttpServletRequest request, String sKey, Object... params)
	{
		return lookup(WebResources.getRequestLocale(request), sKey, params);
	}

	public static String getLocaleMessage(String sLang, String sKey, Object... params)
	{
		return lookup(WebResources.getLocale(sLang), sKey, params);
	}
}

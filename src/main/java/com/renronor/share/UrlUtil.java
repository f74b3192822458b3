/*
 * Helpers that split URLs into scheme, host and path. They convert between absolute URLs and a
 * form in which the scheme-less base has its slashes encoded as "%2f". resolveUrl builds that form
 * with getAbsoluteUrl, decodes it and restores the base's scheme.
 */
package com.renronor.share;

public class UrlUtil
{
	public static String encodeSlash(String s)
	{
		return s.replace("/", "%2f");
	}

	public static String decodeSlash(String s)
	{
		return s.replace("%2f", "/");
	}

	public static String parentPath(String s)
	{
		// Example: "a/b/c" gives "a/b"; a non-empty string with no "/" makes lastIndexOf -1, and
		// substring throws.
		return (s != null && !"".equals(s)) ? s.substring(0, s.lastIndexOf("/")) : s;
	}
		
	public static String lastSegment(String s)
	{
		return (s != null && !"".equals(s)) ? s.substring(s.lastIndexOf("/") + 1) : s;
	}
		
	public static String getPath(String s)
	{
		// Locate "http://" or "https://"
		int k = s.indexOf("://");
		if (k >= 0)
		{
			s = s.substring(k + 3);
		}
		k = s.indexOf("/");
		if (k < 0)
		{
			return "/";
		}
		return s.substring(k);
	}
	
	public static String stripScheme(String s)
	{
		// Locate "http://" or "https://"
		int k = s.indexOf("://");
		if (k >= 0)
		{
			return s.substring(k + 3);
		}
		return s;
	}
	
	public static String getAbsoluteUrl(String baseUrl, String s)
	{
		String f;
		String p;

		if (!s.startsWith(getPath(baseUrl)))
		{
			throw new RuntimeException("[Util.Url.getAbsoluteUrl] Invalid relative url \"" + s + "\"");
		}
			
		try
		{
			f = stripScheme(baseUrl);
		}
		catch (Throwable e)
		{
			f = baseUrl;
		}

		if (!"".equals(s) && !"/".equals(s))
		{
			// Join the host part with the relative url and keep what follows the base
			p = f;
			int k = p.indexOf("/");
			if (k >= 0)
			{
				p = p.substring(0, k);
			}
			if (!s.startsWith("/"))
			{
				p += "/";
			}
			s = (p + s).substring(f.length());
			f = encodeSlash(f) + s;
		}
		else
		{
			f = encodeSlash(f);
		}
		return f;
	}

	public static String stripBase(String baseUrl, String s)
	{
		int k;
		
		String b;
		try
		{
			b = stripScheme(baseUrl);
		}
		catch (Throwable e)
		{
			b = baseUrl;
		}
		
		// Reverses that form by dropping the encoded base and everything before it.
		String u = encodeSlash(b); 
		k = s.indexOf(u); 
		return k >= 0 ? s.substring(k + u.length()) : s;
	}
	
	public static String resolveUrl(String baseUrl, String s)
	{
		boolean isHttps;
		boolean isHttp;
		isHttps = baseUrl.startsWith("https://");
		isHttp = baseUrl.startsWith("http://");
		s = decodeSlash(getAbsoluteUrl(baseUrl, s));
		if (isHttps)
		{
			return "https://" + s;
		}
		if (isHttp)
		{
			return "http://" + s;
		}
		// Only http and https bases are supported; this check runs after getAbsoluteUrl, so an
		// invalid relative URL is reported first.
		throw new RuntimeException("Un-supported url \"" + baseUrl + "\"");
	}
}

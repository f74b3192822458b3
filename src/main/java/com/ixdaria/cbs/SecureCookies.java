package com.ixdaria.cbs;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Adds cookies to the response with these flags set:
 * 
 * <ul>
 * 		<li> cookie.setHttpOnly(true);
 * 		<li>	cookie.setSecure(true);
 * 	</ul>
 * 
 * <p><tt>setHttpOnly(true)</tt> ensures that JavaScript running in the browser will not have access to the cookies.
 * 
 * <p><tt>setSecure(true)</tt> ensures that the cookies are only sent over secure connections.
 */
public class SecureCookies
{

	static public void addSecureCookie(HttpServletResponse response, Cookie cookie)
	{
		// With no response the cookie is neither flagged nor added.
		if (response == null)
			return;

		// The flags are set on the caller's own Cookie object before it is added, so the caller
		// sees them afterwards.
		setCookieFlags(cookie);
		response.addCookie(cookie);
	}

	private static void setCookieFlags(Cookie cookie)
	{
		cookie.setHttpOnly(true);
		cookie.setSecure(true);
	}
}

package com.ixdaria.autoupdate;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes the names and values of a request's query string (UTF-8).
 */
public class UrlEncoder
{
	public static String encode(String s)
	{
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}

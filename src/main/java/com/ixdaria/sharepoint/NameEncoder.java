package com.ixdaria.sharepoint;

import com.ixdaria.afc.codec.UrlEncoder;

/**
 * The URL encoding of names that become segments of tree paths and VSS component attributes
 * ({@link UrlEncoder}), under the name the MS SQL and VSS database code uses: a name holding '\'
 * cannot split a path, and decode() reverses encode().
 */
public final class NameEncoder
{
	private NameEncoder()
	{
	}

	public static String encode(String value)
	{
		return UrlEncoder.encode(value);
	}

	public static String decode(String value)
	{
		return UrlEncoder.decode(value);
	}
}

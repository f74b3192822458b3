package com.ixdaria.cbs;

import com.ixdaria.afc.codec.UrlEncoder;

/**
 * Encodes one name of a storage path for a request URL: the UTF-8 bytes, every byte other than an
 * unreserved character (RFC 3986) written as %XX, a space as %20. The callers split the path at
 * the separators and encode each name.
 */
public final class PathEncoder
{
	private PathEncoder()
	{
	}

	public static String encode(String name)
	{
		return UrlEncoder.encode(name);
	}
}

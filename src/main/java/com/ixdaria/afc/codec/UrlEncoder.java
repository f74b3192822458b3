package com.ixdaria.afc.codec;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL encoding (UTF-8) of names that become segments of backup source paths, so that a name
 * holding '\' or '/' cannot split a path. encode() writes the RFC 3986 form (space as %20);
 * encodeOld() the form of java.net.URLEncoder (space as '+') that older selections hold.
 * decode() reads both.
 */
public final class UrlEncoder
{
	private UrlEncoder()
	{
	}

	public static String encode(String value)
	{
		if (value == null)
		{
			return null;
		}
		return URLEncoder.encode(value, StandardCharsets.UTF_8)
			.replace("+", "%20")
			.replace("*", "%2A")
			.replace("%7E", "~");
	}

	public static String encodeSegment(String value)
	{
		return encode(value);
	}

	public static String encodeOld(String value)
	{
		return value == null ? null : URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public static String decode(String value)
	{
		if (value == null)
		{
			return null;
		}
		try
		{
			return URLDecoder.decode(value, StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException e)
		{
			// not an encoded value (e.g. a lone '%'): it is taken as it is
			return value;
		}
	}

	/** The web console's name of decode (ShowBackupFileForm). */
	public static String urlDecode(String value)
	{
		return decode(value);
	}

	/**
	 * The encoded form of a '\'-separated path: each segment is decoded (so encoded and plain
	 * input give the same result) and encoded again; the separators stay.
	 */
	public static String normalize(String path)
	{
		if (path == null || path.isEmpty())
		{
			return path;
		}
		String[] segments = path.split("\\\\", -1);
		StringBuilder sb = new StringBuilder(path.length() + 16);
		for (int i = 0; i < segments.length; i++)
		{
			if (i > 0)
			{
				sb.append('\\');
			}
			sb.append(encode(decode(segments[i])));
		}
		return sb.toString();
	}
}

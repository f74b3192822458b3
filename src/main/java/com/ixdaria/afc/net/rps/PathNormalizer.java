package com.ixdaria.afc.net.rps;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Turns an OBS home path into one folder name of the receiver (and back): the path is
 * URL-encoded in UTF-8, so separators and drive colons become %2F / %5C / %3A and denormalize
 * gives the original path again.
 */
public class PathNormalizer
{
	private PathNormalizer()
	{
	}

	public static String normalize(String path)
	{
		if (path == null)
			return null;
		try
		{
			return URLEncoder.encode(path, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static String denormalize(String name)
	{
		if (name == null)
			return null;
		try
		{
			return URLDecoder.decode(name, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}

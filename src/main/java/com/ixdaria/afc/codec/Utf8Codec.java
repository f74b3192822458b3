package com.ixdaria.afc.codec;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes text for a URL query: the UTF-8 bytes of the text, with every byte other than a
 * letter, a digit or one of ". - * _" written as %XX, and a space as "+".
 */
public final class Utf8Codec
{
	private Utf8Codec() {}

	public static String encode(String s)
	{
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}

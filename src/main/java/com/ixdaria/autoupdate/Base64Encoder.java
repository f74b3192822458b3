package com.ixdaria.autoupdate;

import java.util.Base64;

/**
 * Base64 text of the "user:password" bytes of HTTP Basic authorization headers.
 */
public class Base64Encoder
{
	public static String encode(byte[] data)
	{
		return Base64.getEncoder().encodeToString(data);
	}
}

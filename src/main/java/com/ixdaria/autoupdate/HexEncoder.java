package com.ixdaria.autoupdate;

/**
 * Upper-case hex text of bytes (StringHelper.digestToHex).
 */
public class HexEncoder
{
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String encode(byte[] data)
	{
		char[] c = new char[data.length * 2];
		for (int i = 0; i < data.length; i++)
		{
			c[2 * i] = DIGITS[(data[i] >> 4) & 0xf];
			c[2 * i + 1] = DIGITS[data[i] & 0xf];
		}
		return new String(c);
	}
}

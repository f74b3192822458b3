/*
 * Percent-encodes and decodes strings for URLs. encode uses the standard URLEncoder with UTF-8;
 * encodeUtf8 and encodeBytes keep only ASCII letters and digits, turn spaces into '+', and write
 * each other byte as lower-case %xx. decode reverses either form through decodeToBytes. The
 * String-taking methods return an empty result for null.
 */
package com.ixdaria.cbs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlCodec
{

	public static final String
	encode(
		String aStr
	)
	{
		if (aStr == null)
			return "";
		try {
			// URLEncoder leaves '.', '-', '*' and '_' unescaped, which encodeBytes escapes.
			return URLEncoder.encode(aStr, "UTF8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException");
		}
	}

	public static final String
	encodeUtf8(
		String aStr
	)
	{
		if (aStr == null)
			return "";
		try {
			return encodeBytes(aStr.getBytes("UTF8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException");
		}

	}

	public static final String
	encodeBytes(
		byte[] aBinary
	)
	{
		StringBuffer lRet = new StringBuffer("");
		byte[] lAsciiChar = new byte[1];

		for (int i = 0; i < aBinary.length; i++) {
			// Java bytes are signed; adding 256 maps -128..-1 to 128..255, e.g. byte 0xE4 read as
			// -28 becomes 228.
			int lVal = aBinary[i];
			if (lVal < 0)
				lVal += 256;

			if ((lVal >= 0x30 && lVal <= 0x39) || // 0-9
				(lVal >= 0x61 && lVal <= 0x7a) || // a-z
				(lVal >= 0x41 && lVal <= 0x5a))   // A-Z
			{
				lAsciiChar[0] = aBinary[i];
				lRet.append(new String(lAsciiChar));

			} else if (lVal == 0x20) // if space
				lRet.append("+");
			else {
				// Values below 16 get a leading zero so every escape has two hex digits, e.g. 10
				// gives "%0a".
				if (lVal < 16)
					lRet.append("%0" + Integer.toHexString(lVal));
				else
					lRet.append("%" + Integer.toHexString(lVal));
			}
		}
		return lRet.toString();
	}

	public static final String
	decode(
		String aStr
	)
	{
		// UTF-8 is used both to read the escapes and to rebuild the string, so "%C3%A9" yields one
		// character.
		if (aStr == null)
			return "";
		try {
			byte[] lValues;
				lValues = decodeToBytes(aStr, "UTF8");

			return new String(lValues, "UTF8");

		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException");
		}
}

	/**
	 *
	 * @param aStr    The string representing URL-encoded data
	 * @param aEncoding The name of a supported character encoding, such as Big5, UTF8
	 * @return the decoded bytes, or the encoded bytes unchanged on a bad escape sequence
	 * @throws UnsupportedEncodingException if the encoding is not supported
	 */
	public static final byte[]
	decodeToBytes(
		String aStr,
		String aEncoding
	) throws UnsupportedEncodingException
	{
		if (aStr == null)
			return new byte[0];

		// Encoding aStr first means any non-ASCII characters in the input pass through as their
		// bytes in aEncoding.
		byte[] lData = aStr.getBytes(aEncoding);

		byte[] lBuffer = new byte[lData.length];
		int lBufPos = 0;
		// Each escape takes three input bytes but gives one output byte, so lBufPos never passes i
		// and the buffer sized to lData always fits.
		for (int i = 0; i < lData.length; i++, lBufPos++) {
			byte lBit = lData[i];
			if (lBit == '%') {
				try {
					// E.g. "%G1" fails the hex parse and a trailing "%4" runs past the end; either
					// way the whole input comes back as its encoded bytes.
					String lHex = new String(lData, i + 1, 2).toUpperCase();
					lBuffer[lBufPos] = (byte) Integer.parseInt(lHex, 16);
					i += 2;

				} catch (NumberFormatException | IndexOutOfBoundsException x) {
					return lData; // bad escape sequence
				}
			} else if (lBit == '+') {
				lBuffer[lBufPos] = (byte) ' ';
			} else {
				lBuffer[lBufPos] = lBit;
			}
		}
		// Only the filled part is copied, e.g. "a%20b" (5 bytes) yields 3 bytes.
		byte[] lReturn = new byte[lBufPos];
		System.arraycopy(lBuffer, 0, lReturn, 0, lBufPos);
		return lReturn;
	}
}

/*
 * Carries HTTP header values so that values of headers named with one of three X-RSW prefixes
 * travel as Base64 of their UTF-8 bytes, while all other headers pass through unchanged. The last
 * three methods only delegate to the first three under other names.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.cbs.Base64Util;

import java.io.UnsupportedEncodingException;
import java.util.List;

import jakarta.ws.rs.core.HttpHeaders;

public class HeaderCodec implements ObsConstants
{
	public static String getHeaderValue(HttpHeaders headers, String fileName)
	{
		// An absent header, or one with no values, yields an empty string rather than null. When
		// several values are present, only the first is decoded.
		List<String> headerList = headers.getRequestHeader(fileName);
		if ((headerList == null) || (headerList.size() == 0))
		{
			return "";
		}
		return decodeValue(fileName, headerList.get(0));
	}
	
	public static String encodeValue(String fileName, String strWrite)
	{
		// The prefix test is a case-sensitive startsWith, so a header name that differs only in
		// letter case is not encoded.
		if ((!fileName.startsWith("X-RSW-custom-encode-")) && (!fileName.startsWith("X-RSW-Request-")) && (!fileName.startsWith("X-RSW-Statistic-")))
		{
			return strWrite;
		}
		try
		{
			return Base64Util.encode(strWrite.getBytes("UTF8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[Util.base64Encode] UnsupportedEncodingException", e);
		}
	}
	
	public static String decodeValue(String fileName, String strWrite)
	{
		// Uses the same prefix test as encodeValue, so a value decodes only under a header name
		// that was encoded under the same rule.
		if ((!fileName.startsWith("X-RSW-custom-encode-")) && (!fileName.startsWith("X-RSW-Request-")) && (!fileName.startsWith("X-RSW-Statistic-")))
		{
			return strWrite;
		}
		try
		{
			byte[] byteConnent = Base64Util.decode(strWrite);
			return new String(byteConnent, "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException("[Util.base64Encode] UnsupportedEncodingException", e);
		}
	}

	// The v10 callers' names (the OBS REST clients, RpsStorageService, the v10 server's
	// PolicyService/CbkGoService/CloudFileResource) for the three above.
	public static String encodeHeader(String headerName, String value)
	{
		return encodeValue(headerName, value);
	}

	public static String decodeHeader(String headerName, String value)
	{
		return decodeValue(headerName, value);
	}

	public static String getDecodedRequestHeader(HttpHeaders headers, String headerName)
	{
		return getHeaderValue(headers, headerName);
	}
}

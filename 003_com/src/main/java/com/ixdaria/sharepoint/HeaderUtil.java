package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;

public class HeaderUtil implements StorageApi2
{

	/**
	 * The header value is base64 encoded if the header key starts with one of the following prefixes:
	 * <ul>
	 * <li>"X-RSW-custom-encode-"</li>
	 * <li>"X-RSW-Request-"</li>
	 * <li>"X-RSW-Statistic-"</li>
	 * </ul>
	 * Otherwise the value is returned unchanged.
	 */
	public static String base64EncodeIfNeeded(String headerKey, String headerVal)
	{
		if (headerKey.startsWith("X-RSW-custom-encode-") || headerKey.startsWith("X-RSW-Request-") || headerKey.startsWith("X-RSW-Statistic-"))
		{
			try
			{
				// The value is encoded as UTF-8 before base64, so non-ASCII text survives in the
				// header. The prefix match is case-sensitive.
				return Util.base64Encode(headerVal.getBytes("UTF8"));
			}
			catch (UnsupportedEncodingException e)
			{
				// the program will not reach here as "UTF8" is a valid string
				throw new RuntimeException("[Util.base64Encode] UnsupportedEncodingException", e);
			}
		}
		else
		{
			return headerVal;
		}
	}
}

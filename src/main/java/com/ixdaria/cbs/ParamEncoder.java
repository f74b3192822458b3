// Written from its callers (rdr ServerConnector / ObcRequest / ImcRequestHandler, ars recv pages, SignatureUtil, GwsRestoreFrom):
// the encoding of request parameter, query and cookie values. The built afc.codec.UrlEncoder (UTF-8) does the work.
package com.ixdaria.cbs;

import com.ixdaria.afc.codec.UrlEncoder;

public final class ParamEncoder
{
	private ParamEncoder()
	{
	}

	/** A query parameter value, URL-encoded (UTF-8). */
	public static String encode(String value)
	{
		return UrlEncoder.encode(value);
	}

	/** The value of an encoded query parameter. */
	public static String decode(String value)
	{
		return UrlEncoder.decode(value);
	}

	/** A path handed on as a parameter (EditRecvRetention): URL-encoded as encode. */
	public static String encodeParam(String value)
	{
		return UrlEncoder.encode(value);
	}

	/** The UTF-8 encoded form of a signed request's key or value (SignatureUtil). */
	public static String encodeUtf8(String value)
	{
		return UrlEncoder.encode(value);
	}

	/** A cookie value (the last-visited link): URL-encoded, so it holds no ';', ',' or space. */
	public static String encodeCookieValue(String value)
	{
		return UrlEncoder.encode(value);
	}
}

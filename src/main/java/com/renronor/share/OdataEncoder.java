package com.renronor.share;

import com.ixdaria.sharepoint.XmlEscaper2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Text helpers of the SharePoint client: XML escaping for CAML and SOAP bodies, escaping of the
 * single-quoted values of the OData (verbose JSON) request bodies, URL encoding, ISO dates and
 * reading response bodies. The flattened client names the same helpers XmlEscaper2; the shared
 * ones are taken from there.
 */
public final class OdataEncoder
{
	private OdataEncoder()
	{
	}

	/**
	 * Escapes the XML special characters of element text or an attribute value; null gives "".
	 */
	public static String escapeXml(String value)
	{
		return XmlEscaper2.escapeXml(value);
	}

	public static String encodeXml(String value)
	{
		return XmlEscaper2.escapeXml(value);
	}

	/**
	 * Escapes a value for a single-quoted string of an OData request body, e.g.
	 * "{ 'Title':'...' }": the JSON escapes plus the single quote; null gives "".
	 */
	public static String escapeOdata(String value)
	{
		return XmlEscaper2.escapeJson(value).replace("'", "\\'");
	}

	public static String encodeOdata(String value)
	{
		return escapeOdata(value);
	}

	public static String escape(String value)
	{
		return escapeOdata(value);
	}

	/**
	 * UTF-8 URL encoding (spaces as %20), as form fields and query values need it.
	 */
	public static String encode(String value)
	{
		return XmlEscaper2.encode(value);
	}

	/**
	 * URL-encodes each path segment of a URL; the slashes, and a leading scheme and host, stay as
	 * they are.
	 */
	public static String encodeUrl(String url)
	{
		if (url == null)
		{
			return "";
		}
		int start = 0;
		int scheme = url.indexOf("://");
		if (scheme > 0)
		{
			int slash = url.indexOf('/', scheme + 3);
			start = slash < 0 ? url.length() : slash;
		}
		StringBuilder sb = new StringBuilder(url.substring(0, start));
		String[] segments = url.substring(start).split("/", -1);
		for (int i = 0; i < segments.length; i++)
		{
			if (i > 0)
			{
				sb.append('/');
			}
			sb.append(XmlEscaper2.urlEncode(segments[i]));
		}
		return sb.toString();
	}

	/**
	 * Turns the character references of page HTML (named and numeric) back into characters.
	 */
	public static String unescapeHtml(String value)
	{
		return XmlEscaper2.unescape(value);
	}

	/**
	 * Wraps an XML fragment in one root element, so that a fragment of several top-level nodes
	 * parses as a document.
	 */
	public static String wrapXmlFragment(String fragment)
	{
		return "<root>" + (fragment == null ? "" : fragment) + "</root>";
	}

	/**
	 * Parses an ISO 8601 date as SharePoint sends it.
	 */
	public static Date parseDate(String value)
	{
		return XmlEscaper2.parseDate(value);
	}

	/**
	 * Reads the stream to its end as UTF-8 text; the stream is not closed.
	 */
	public static String readStream(InputStream input) throws IOException
	{
		return XmlEscaper2.readString(input);
	}

	/**
	 * As readStream, with a read failure thrown unchecked.
	 */
	public static String readString(InputStream input)
	{
		return XmlEscaper2.readText(input);
	}

	public static String readAll(InputStream input)
	{
		return XmlEscaper2.readAll(input);
	}
}

package com.ixdaria.sharepoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Text helpers of the SharePoint REST client: XML and JSON escaping, URL and OData encoding,
 * query option strings, ISO dates and reading response bodies.
 */
public final class XmlEscaper2
{
	private XmlEscaper2()
	{
	}

	/**
	 * Escapes the five XML special characters for use in element text and attribute values.
	 */
	public static String escape(String value)
	{
		if (value == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String escapeXml(String value)
	{
		return escape(value);
	}

	/**
	 * Turns the XML/HTML character references back into characters: the named ones
	 * (amp, lt, gt, quot, apos, #39) and numeric ones (&#NNN; and &#xHH;).
	 */
	public static String unescape(String value)
	{
		if (value == null || value.indexOf('&') < 0)
		{
			return value;
		}
		StringBuilder sb = new StringBuilder(value.length());
		int i = 0;
		while (i < value.length())
		{
			char c = value.charAt(i);
			int end = c == '&' ? value.indexOf(';', i) : -1;
			if (end > i + 1 && end - i <= 10)
			{
				String entity = value.substring(i + 1, end);
				String text = entityText(entity);
				if (text != null)
				{
					sb.append(text);
					i = end + 1;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}

	private static String entityText(String entity)
	{
		switch (entity)
		{
			case "amp": return "&";
			case "lt": return "<";
			case "gt": return ">";
			case "quot": return "\"";
			case "apos": return "'";
			case "nbsp": return "\u00a0";
			default:
		}
		if (entity.startsWith("#"))
		{
			try
			{
				int code = entity.startsWith("#x") || entity.startsWith("#X")
					? Integer.parseInt(entity.substring(2), 16)
					: Integer.parseInt(entity.substring(1));
				return new String(Character.toChars(code));
			}
			catch (IllegalArgumentException e)
			{
				return null;
			}
		}
		return null;
	}

	/**
	 * Escapes a value for a JSON string literal (without the surrounding quotes).
	 */
	public static String escapeJson(String value)
	{
		if (value == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\b': sb.append("\\b"); break;
				case '\f': sb.append("\\f"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20)
					{
						sb.append(String.format("\\u%04x", (int) c));
					}
					else
					{
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	/**
	 * Doubles single quotes, as OData string literals in a REST URL require.
	 */
	public static String escapeSingleQuotes(String value)
	{
		return value == null ? "" : value.replace("'", "''");
	}

	public static String escapeLiteral(String value)
	{
		return escapeSingleQuotes(value);
	}

	/**
	 * UTF-8 URL encoding with spaces as %20 (not '+'), for path parts and query values.
	 */
	public static String urlEncode(String value)
	{
		if (value == null)
		{
			return "";
		}
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}

	public static String encode(String value)
	{
		return urlEncode(value);
	}

	public static String encodeQueryText(String value)
	{
		return urlEncode(value);
	}

	/**
	 * Appends the query options (each rendered by its toString, e.g. "$top=100") to the URL
	 * being built, starting with '?'.
	 */
	public static void appendQueryOptions(StringBuilder url, List options)
	{
		appendQueryOptions(url, options, false);
	}

	/**
	 * As {@link #appendQueryOptions(StringBuilder, List)}; with hasQuery set the URL already has a
	 * query string, so the first option is joined with '&' instead of '?'.
	 */
	public static void appendQueryOptions(StringBuilder url, List options, boolean hasQuery)
	{
		if (options == null || options.isEmpty())
		{
			return;
		}
		boolean first = !hasQuery;
		for (Iterator it = options.iterator(); it.hasNext();)
		{
			Object option = it.next();
			if (option == null)
			{
				continue;
			}
			String text = option.toString();
			if (text.isEmpty())
			{
				continue;
			}
			url.append(first ? '?' : '&').append(text);
			first = false;
		}
	}

	/**
	 * Parses an ISO 8601 date as SharePoint sends it ("2020-05-01T10:00:00Z", with an offset, with
	 * fractions, or without a zone, which is taken as UTC).
	 */
	public static Date parseDate(String value) throws DateTimeParseException
	{
		if (value == null)
		{
			throw new DateTimeParseException("No date given", "", 0);
		}
		String text = value.trim();
		try
		{
			return Date.from(OffsetDateTime.parse(text).toInstant());
		}
		catch (DateTimeParseException e)
		{
			return Date.from(LocalDateTime.parse(text).toInstant(ZoneOffset.UTC));
		}
	}

	/**
	 * Reads the stream to its end as UTF-8 text. The stream is not closed.
	 */
	public static String readString(InputStream input) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = input.read(buf)) != -1)
		{
			out.write(buf, 0, n);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	public static String readText(InputStream input)
	{
		try
		{
			return readString(input);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public static String readAll(InputStream input)
	{
		return readText(input);
	}
}

package com.ixdaria.sharepoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The error body of a SharePoint REST reply, read by SharePointException.parseErrorInfo and by
 * com.renronor.share.ServiceException (its error info).
 * detail is the error code text (e.g. "-2147024860, Microsoft.SharePoint.SPQueryThrottledException"),
 * message the readable text. Both the JSON form ({"error":{"code":..,"message":{"value":..}}}, also
 * under "odata.error") and the XML form (&lt;m:error&gt;&lt;m:code/&gt;&lt;m:message/&gt;) are read.
 */
public class ErrorDetail
{
	public String message;

	public String detail;

	public ErrorDetail()
	{
	}

	public ErrorDetail(String message, String detail)
	{
		this.message = message;
		this.detail = detail;
	}

	public String getMessage()
	{
		return message;
	}

	public String getDetail()
	{
		return detail;
	}

	/**
	 * Reads the body; true when it held an error code or message.
	 */
	public boolean parse(InputStream in) throws IOException
	{
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ( (n = in.read(b)) > 0 )
		{
			buf.write(b, 0, n);
		}
		String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
		if ( body.startsWith("{") )
		{
			return parseJson(body);
		}
		if ( body.startsWith("<") )
		{
			detail = xmlElement(body, "code");
			message = xmlElement(body, "message");
			return detail != null || message != null;
		}
		return false;
	}

	private boolean parseJson(String body)
	{
		try
		{
			JSONObject root = new JSONObject(body);
			JSONObject error = root.optJSONObject("error");
			if ( error == null )
			{
				error = root.optJSONObject("odata.error");
			}
			if ( error == null )
			{
				return false;
			}
			detail = error.optString("code", null);
			Object msg = error.opt("message");
			if ( msg instanceof JSONObject )
			{
				message = ((JSONObject)msg).optString("value", null);
			}
			else if ( msg != null && msg != JSONObject.NULL )
			{
				message = msg.toString();
			}
			return detail != null || message != null;
		}
		catch ( JSONException e )
		{
			return false;
		}
	}

	/** The text of the first element with this local name (any prefix), or null. */
	private static String xmlElement(String xml, String name)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern
			.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
		return m.find() ? m.group(1).trim() : null;
	}

	@Override
	public String toString()
	{
		return detail + ": " + message;
	}
}

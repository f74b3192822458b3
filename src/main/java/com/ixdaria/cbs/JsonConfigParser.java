/*
 * Reads single string values from JSON object text, parsing the text again on every call.
 */
package com.ixdaria.cbs;

import org.json.JSONObject;

public class JsonConfigParser
{
	private static String getJsonValue( String json, String key )
	{
		if( ( ( json == null ) || ( "".equals( json ) ) ) )
			return null;
		try
		{
			JSONObject jsonObject = new JSONObject( json );
			// optString gives null for a missing key, and malformed JSON also gives null through
			// the catch below, so callers cannot tell the two apart.
			return jsonObject.optString( key, null );
		}
		catch( Throwable e )
		{
		}
		return null;
	}

	public static boolean isFormatVersion2( String json )
	{
		return "2.0".equals( getJsonValue( json, "fhver)" ) );
	}

	public static String getCfg( String json )
	{
		return getJsonValue( json, "cfg)" );
	}

	public static String getCinfo( String json )
	{
		return getJsonValue( json, "cinfo)" );
	}
}

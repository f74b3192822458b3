/*
 * Reads values from text split on the pattern "[ ]". Each getter takes the first token starting
 * with its prefix, such as cfg) or oid), and passes it through StringUtil.lTrim with that prefix.
 * Missing text or no matching token gives null.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

public class ConfigTextParser
{
	private static String findTokenValue( String text, String prefix )
	{
		if( ( ( text == null ) || ( "".equals( text ) ) ) )
			return null;
		String[] tokens = StringUtil.split( text, "[ ]" );
		if( tokens != null )
			for( String token : tokens )
				if( token.startsWith( prefix ) )
					return StringUtil.lTrim( token, prefix );
		return null;
	}

	public static boolean isFormatVersion1( String text )
	{
		// True only when the fhver) value equals "1.0" exactly.
		return "1.0".equals( findTokenValue( text, "fhver)" ) );
	}

	public static String getCfg( String text )
	{
		return findTokenValue( text, "cfg)" );
	}

	public static String getVerId( String text )
	{
		return findTokenValue( text, "verid)" );
	}

	public static String getOid( String text )
	{
		return findTokenValue( text, "oid)" );
	}
}

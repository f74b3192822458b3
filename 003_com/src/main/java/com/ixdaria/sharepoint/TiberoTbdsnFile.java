/*
 * Reads the values of one key from the Tibero client tbdsn.tbr file under a home directory and
 * returns them sorted. Database names and ports share one scanner and differ only in the key.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.List;

public class TiberoTbdsnFile extends TiberoFile {
	public boolean equals(Object obj) {
		if (obj instanceof TiberoTbdsnFile)
			return super.equals(obj);
		else
			return false;
	}
	
	public String toString() {
		return "[TiberoTbdsnFile] Path=" + path;
	}

	public static File tbdsnFile( String home )
	{
		return TiberoUtil.tbdsnFile( home );
	}

	public static List getDbNames( String home )
	{
		return readValues( home, "DB_NAME=" );
	}

	public static List getPorts( String home )
	{
		return readValues( home, "PORT=" );
	}

	/**
	 * Returns an empty list when the file is missing. On any read error, whatever was collected
	 * before the error is still sorted and returned.
	 */
	private static List readValues( String home, String searchKey )
	{
		List result = new LinkedList();

		try
		{
			File tbdsnFile = tbdsnFile( home );
			if( !FileUtil.exists2(tbdsnFile) )
			{
				return result;
			}

			BufferedReader br = new BufferedReader( new FileReader( tbdsnFile ) );
			try
			{
				String uppercaseSearchKey = searchKey.toUpperCase( );
				String thisLine;
				while( (thisLine = br.readLine( )) != null )
				{
					String uppercaseLine = thisLine.toUpperCase( );
					// The key is matched without case and can appear anywhere in the line, but the
					// value is cut from the original line, so its case is kept.
					int keyPos = uppercaseLine.indexOf( uppercaseSearchKey );
					if( keyPos >= 0 )
					{
						int startPos = keyPos + uppercaseSearchKey.length( );
						// The value ends at the next closing parenthesis, so "(PORT=8629)" yields
						// "8629". Without a parenthesis the value runs to the end of the line.
						int endPos = uppercaseLine.indexOf( ")", startPos );
						if( endPos >= 0 )
						{
							result.add( thisLine.substring( startPos, endPos ) );
						}
						else
						{
							result.add( thisLine.substring( startPos ) );
						}
					}
				}
			}
			finally
			{
				br.close( );
			}
		}
		catch( Throwable t )
		{
		}

		// The sort compares strings, not numbers, so "10000" sorts before "8629".
		TiberoUtil.sort( result );

		return result;
	}
}

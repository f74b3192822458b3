/*
 * Finds the listener port set in an instance's <sid>.tip file in the config directory under the
 * Tibero home.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class TiberoTipFile extends TiberoFile {
	public boolean equals(Object obj) {
		if (obj instanceof TiberoTipFile)
			return super.equals(obj);
		else
			return false;
	}
	
	public String toString() {
		return "[TiberoTipFile] Path=" + path;
	}

   public static File tipFile( String home, String sid )
   {
      return TiberoUtil.tipFile( TiberoUtil.configDir( home ), sid );
   }

	/**
	 * Returns null when the file is missing, when no line matches, or when reading fails in any
	 * way.
	 */
	public static String readListenerPort( String home, String sid )
	{
		try
		{
			File tipFile = tipFile( home, sid );
			if( !FileUtil.exists2(tipFile) )
			{
				return null;
			}

			BufferedReader br = new BufferedReader( new FileReader( tipFile ) );
			try
			{
				String thisLine;
				while( (thisLine = br.readLine()) != null )
				{
					String line = thisLine.toUpperCase( );
					String lookFor = "LISTENER_PORT=".toUpperCase( );
					// A line matches only if it starts with the key, compared without case. The
					// first match wins and its value is trimmed, so "listener_port= 8629 " gives
					// "8629".
					if( line.startsWith( lookFor ) )
					{
                  return thisLine.substring( lookFor.length( ) ).trim( );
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

		return null;
	}
}

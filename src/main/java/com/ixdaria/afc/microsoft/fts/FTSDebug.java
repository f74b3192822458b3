package com.ixdaria.afc.microsoft.fts;

/**
 * Utility for debug and information output for the FTS information.
 */
public class FTSDebug
{
	public static final boolean debugEnabled = Boolean.parseBoolean( System.getProperty( "com.ixdaria.afc.microsoft.fts.debug" ) );
	
	
	public static FTSUtils defaultUtils = new FTSUtils();
	
	
	/**
	 * Output debug message to default output stream.
	 * @param name The name of the message to identify.
	 * @param info The actual message to be output.
	 */
	public static void log( String name, String info )
	{
		if ( FTSDebug.debugEnabled )
		{
			System.out.println( "[" + name + "] " + info );
		}
	}
}

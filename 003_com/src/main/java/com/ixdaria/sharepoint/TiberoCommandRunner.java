/*
 * Runs an external command through ProcessRunner and returns its result, printing the command
 * first in debug mode.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Arrays;

public class TiberoCommandRunner
{
	public static int execute( String[] command, String[] envp, File path, NoOpEventListener el )
	{
		if ( TiberoEnvironment.debug )
		{
			System.out.println( "[TiberoCmdLineTool.execute] " + Arrays.toString( command ) );
		}

		EventDispatcher ed = new EventDispatcher();

		if ( el != null )
		{
			ed.fireBeforeChange( el );
		}
		
		// The after-change event is fired in finally, so a listener receives it even when the
		// process run throws.
		try
		{
			return ProcessRunner.execute( command, envp, path, ed );
		}
		finally
		{
			if ( el != null )
			{
				ed.fireAfterChange( el );
			}
		}
	}
	
} // EOF TiberoCmdLineTool.TbrCommandRunner

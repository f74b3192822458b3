/*
 * Picks a platform-specific Tibero home finder and resolves the home path through it.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class TiberoHomeFinder
{
	/**
	 * Only Windows and Linux are supported; other platforms throw RuntimeException.
	 */
	public static TiberoHomeFinder getInstance()
	{
		TiberoHomeFinder res;

		if ( SystemInfo.isWindows )
		{
			res = new WinTbrHomeFinder();
		}
		else if ( SystemInfo.isLinux )
		{
			res = new LinuxTbrHomeFinder();
		}
		else
		{
			throw new RuntimeException( "[TiberoCmdLineTool.TbrHomeFinder.getInstance] Un-supported platform" );
		}

		return res;
	}

	protected abstract String detectHome( boolean create )
		throws IOException;

	/**
	 * Precedence: the simulator's directory in simulation mode, else the home system property when
	 * set, else the subclass's detectHome with the given create flag.
	 */
	public String getHome( boolean create )
		throws IOException
	{
		String res = null;

		if ( TiberoEnvironment.simulator != null )
		{
			res = TiberoEnvironment.simulator.getCanonicalPath();
		}
		else
		{
			res = ( TiberoEnvironment.TIBERO_HOME != null ) ? TiberoEnvironment.TIBERO_HOME : detectHome( create );
		}

		return res;
	}

	public abstract void setHome( String home );
	
} // EOF TiberoCmdLineTool.TbrHomeFinder

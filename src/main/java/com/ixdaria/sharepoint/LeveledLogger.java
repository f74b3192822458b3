/*
 * Answers a VmLogger's level queries from one integer and writes nothing itself, since its log
 * methods are empty and shouldLog answers false. Level 1 enables error, verbose, detailed and
 * per-id checks; level 2 adds info, warn, trace, quiet and silent; debug is never on, and the
 * default level 0 disables all.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class LeveledLogger implements VmLogger
{
	private final List seenMessages = new LinkedList();
	private final List pending = new LinkedList();
	private final int level;
	
	public LeveledLogger()
	{
		this( 0 );
	}
	
	public LeveledLogger( int level )
	{
		this.level = level;
	}
	
	@Override
	public boolean isDebugEnabled()
	{
		return false;
	}
	
	@Override
	public boolean isInfoEnabled()
	{
		return level >= 2;
	} 
	
	@Override
	public boolean isWarnEnabled()
	{
		return level >= 2;
	}
	
	@Override
	public boolean isErrorEnabled()
	{
		return level >= 1;
	}

	/* Enabled at level 1 or above; a non-empty id is reported only the first time. */
	@Override
	public boolean isEnabledFor( final String id )
	{
		// At level 1, isEnabledFor("x") is true once and false afterwards; a null or empty id is
		// true on every call. Each new id stays in the list for the logger's life.
		boolean result = ( level >= 1 ? true : false );
		if( result && id != null && ! "".equals( id ) )
		{
			if( seenMessages.contains( id ) )
			{
				result = false;
			}
			else
			{
				seenMessages.add( id );
			}
		}
		return result;
	}
	
	@Override
	public boolean isTraceEnabled()
	{
		return level >= 2;
	}

	@Override
	public boolean isVerbose()
	{
		return level >= 1;
	}
	
	@Override
	public boolean isQuiet()
	{
		return level >= 2;
	}
	
	@Override
	public boolean isSilent()
	{
		return level >= 2;
	}

	@Override
	public boolean isDetailed() 
	{
		return level >= 1;
	}
	
	@Override
	public void logError( String message, Throwable throwable )
	{
	}
	
	@Override
	public void logMessage(String message)
	{
	}
	
	@Override
	public void logProgress( Object id, int value1, int value2)
	{
	}
	
	@Override
	public boolean shouldLog( Object id )
	{
		return false;
	}
	
	public static String formatPrefix( String source, String id, String message )
	{
		// formatPrefix("vm", "disk", "ok") gives "[vm.disk] ok"; with a null or empty id it gives
		// "[vm] ok".
		String prefix = "[" + source;
		if( id != null && ! "".equals( id ) )
		{
			prefix = prefix + "." + id;
		}
		prefix = prefix + "] ";
		return prefix + message;
	}
}

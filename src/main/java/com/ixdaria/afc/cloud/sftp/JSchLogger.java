/*
 * Routes JSch log messages to the owning manager's event dispatcher by severity and always prints
 * them to standard output with a timestamp; debug, info and unknown levels raise hidden info
 * events only when JSch debug is on.
 */
package com.ixdaria.afc.cloud.sftp;

import com.jcraft.jsch.Logger;

class JSchLogger
		implements Logger
{

	public boolean isEnabled( int aLevel )
	{
		// filtering is done in the log method anyway
		return true;
	}

	@Override
	public void log( int aLevel, String aMessage )
	{
		// Levels outside 0 to 4 become UNKNOWN rather than indexing past the array; level 2 gives
		// "JSch-WARN ...".
		String sMessage = "JSch-" + ( ( 0 <= aLevel && aLevel < levelNames.length ) ? levelNames[aLevel] : "UNKNOWN" ) + " " + aMessage;
		// Without a dispatcher no event fires, but the message is still printed.
		if( manager.eventDispatcher != null )
		{
			if( aLevel == Logger.ERROR || aLevel == Logger.FATAL )
			{
				manager.eventDispatcher.fireErrorEvent( sMessage );
			}
			else if( aLevel == Logger.WARN )
			{
				manager.eventDispatcher.fireWarnEvent( sMessage );
			}
			else if( SftpManager.jschDebug )
			{
				manager.eventDispatcher.fireHideInfoEvent( sMessage );
			}
		}
		System.out.println( System.currentTimeMillis() + ", " + sMessage );
	}

	JSchLogger( SftpManager aManager )
	{
		manager = aManager;
		levelNames = new String[] { "DEBUG", "INFO", "WARN", "ERROR", "FATAL" };
	}

	private final String[] levelNames;
	final SftpManager manager;
}

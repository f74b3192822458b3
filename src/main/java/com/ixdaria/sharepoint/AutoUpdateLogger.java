package com.ixdaria.sharepoint;

import java.io.File;

/**
 * Auto Update Logger class.
 * 
 *
 */
public class AutoUpdateLogger extends FileLogger
{
//----------------------------------------------------------------------------------------------------
// STATIC CONSTANTS
	
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.autoupdate.Logger.debug"));
	
//----------------------------------------------------------------------------------------------------
// CONSTRUCTOR
	
	/**
	 * Construct new AUA logger instance, using the log file passed in.
	 * 
	 * @param logFile  Log file for writing log entries.
	 */
	public AutoUpdateLogger(File logFile)
	{
		super(logFile);
	}

//----------------------------------------------------------------------------------------------------
// IMPLEMENTATION METHOD
	

	@Override
	public void debug(String text)
	{
		// Written only when the system property com.ixdaria.autoupdate.Logger.debug equals "true",
		// ignoring case. The property is read once, at class load.
		super.logIf(text, DEBUG);
	}

	/** Fine-grained progress lines (the launcher's UiLogger overrides this): kept at the debug level. */
	public void fine(String text)
	{
		logIf(text, DEBUG);
	}

}

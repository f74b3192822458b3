package com.ixdaria.sharepoint;

import com.jcraft.jsch.Logger;

/**
 * The adapter class for passing JSch log messages to the session logger
 * JschLoggerAdapter
 */
class JschLoggerAdapter implements Logger {

	// the array of log levels
	private final String levelNames[];
	
	// the session of this instance 
	final SftpManager session;
	
	/**
	 * Instantiates a new JSch logger adapter.
	 *
	 * @param aNsmSession the given session
	 */
	JschLoggerAdapter(SftpManager aNsmSession) {
		session = aNsmSession;
		// The order matches the JSch level numbers 0 to 4, DEBUG through FATAL, which log uses as
		// indexes.
		levelNames = new String[] { "DEBUG", "INFO", "WARN", "ERROR", "FATAL" };
	}

	/* (non-Javadoc)
	 * @see com.jcraft.jsch.Logger#isEnabled(int)
	 */
	@Override
	public boolean isEnabled(int aIValue) { return( true ); }

	/* (non-Javadoc)
	 * @see com.jcraft.jsch.Logger#log(int, java.lang.String)
	 */
	@Override
	public void log(int aIlevel, String aSMessage) {
		// isEnabled always returns true, so all filtering happens here. Levels outside 0 to 4
		// print as UNKNOWN instead of failing the array lookup.
		String sMessage = "JSch-" + ((0 <= aIlevel) && (aIlevel < levelNames.length) ? levelNames[aIlevel] : "UNKNOWN") + " " + aSMessage;

		if ( session.logger != null ) {
			if (aIlevel == Logger.ERROR || aIlevel == Logger.FATAL) {
				session.logger.error(sMessage);
			} else if (aIlevel == Logger.WARN) {
				session.logger.warn(sMessage);
			} else if (SftpManager.jschDebug) {
				session.logger.debug(sMessage);
			}
		}
		// Every message is also printed to stdout with epoch milliseconds, whatever its level and
		// even without a session logger.
		System.out.println( System.currentTimeMillis() + ", " + sMessage );
	}

}

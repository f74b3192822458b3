package com.ixdaria.obx.core.restore.file.ifdv3;

/**
 * The logging and event sink for restore code. It also reports whether the restore has stopped.
 */
public interface RestoreLogger
{		
	public boolean isDebugEnabled2();

	public boolean isTraceEnabled();

	public boolean isLogFiltered( String sMessage, String...filters );

	public void logInfo( String sMessage );
	
	public void logWarning( String sMessage );

	public void logError( String sMessage );

	public void logException( String sMessage, Throwable e );
	
	public void dispatch( Object event );

	public boolean isStopped();

	/**
	 * Cancellation is the same as stopping (007 RestoreLoggerBase.isCancelled); the 008
	 * AbstractRestoreManager asks it before plain file downloads.
	 */
	public default boolean isCancelled()
	{
		return isStopped();
	}
	
	public void flush();
}

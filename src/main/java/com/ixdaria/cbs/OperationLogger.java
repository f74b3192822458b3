package com.ixdaria.cbs;

/**
 * Receives the operation debug messages.
 */
public class OperationLogger
	extends GeneralEventManager
{
	/**
	 * One operation debug message (the operation transaction manager's run/register/print
	 * traces, all written only with DebugConfig.debugEnabled): sent to the listeners as a debug
	 * event.
	 */
	public void log(String message)
	{
		fireDebug(message);
	}
} // end public class OperationLogger extends GeneralEventManager

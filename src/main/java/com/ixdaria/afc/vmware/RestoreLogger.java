// Written for this build: the logger a VMware host, Vmrun and the restore config classes write to; members taken from its implementer LevelLogger and its callers.
package com.ixdaria.afc.vmware;

/**
 * The log sink of a VMware host session. The flag queries tell which kinds of output are wanted;
 * the log* methods take the output. {@link LevelLogger} is the plain implementation.
 */
public interface RestoreLogger
{
	void logInfo(Object loggable);

	void logWarning(Object loggable);

	void logException(Object loggable, Throwable e);

	void logError(String methodName, Throwable e);

	void logProgress(Object loggable, int percent, int total);

	void printDebug(String message);

	boolean isDisabled();

	boolean isLoggable(Object loggable);

	boolean isLogEnabled();

	boolean isDebugSoapRequest();

	boolean isDebugAll();

	boolean isWarnEnabled();

	boolean isErrorEnabled();

	/** Whether the message is new to this logger (and so should be written). */
	boolean logUniqueMessage(String message);

	boolean logUniqueError(String message);

	boolean isTraceEnabled();

	boolean isVerboseEnabled();

	boolean isDetailEnabled();

	/**
	 * Asks a restore question (ILoggerObject.YesNoOption, LoginPrompt, ...): the same as
	 * {@link #isLoggable(Object)}, which the restore's logger answers (the name the 007 config
	 * records use).
	 */
	default boolean prompt(Object question)
	{
		return isLoggable(question);
	}

	/**
	 * Asks for the address of a host to connect to (a run-direct ConnectHostRequest, which the
	 * answer fills in): a restore question as {@link #prompt(Object)}; false when not answered.
	 */
	default boolean requestHost(Object request)
	{
		return prompt(request);
	}

	/** The same as {@link #isDebugAll()} (the name Vmrun uses). */
	default boolean isDebug()
	{
		return isDebugAll();
	}

	/** The same as {@link #printDebug(String)} (the name Vmrun uses). */
	default void debug(String message)
	{
		printDebug(message);
	}

	/** The same as {@link #logInfo(Object)}. */
	default void log(Object loggable)
	{
		logInfo(loggable);
	}

	/** The same as {@link #logException(Object, Throwable)}. */
	default void log(Object loggable, Throwable e)
	{
		logException(loggable, e);
	}
}

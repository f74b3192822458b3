package com.ixdaria.blockdb;

import java.util.Locale;

/**
 * What a running backup task offers the code working for it: the locale its messages are written
 * in, its log, and whether it has been cancelled.
 */
public interface TaskContext
{
	Locale getLocale();

	void log(String message);

	boolean isCancelled();
}

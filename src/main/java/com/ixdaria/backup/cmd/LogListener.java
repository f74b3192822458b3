/*
 * Receives log entries; FileLogger2 flushes once log returns at least 20.
 */
package com.ixdaria.backup.cmd;

public interface LogListener
{
	public int log(long time, String className, int level, String s);

	public void flush();
}

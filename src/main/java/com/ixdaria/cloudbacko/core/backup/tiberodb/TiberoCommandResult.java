/*
 * Result of one command run: subclasses give the name, arguments and finished state. By default
 * there is no detail and the result counts as available.
 */
package com.ixdaria.cloudbacko.core.backup.tiberodb;

public abstract class TiberoCommandResult
{
	public abstract String getName();

	public abstract String[] getArguments();

	public abstract boolean isFinished();

	public String getDetail()
	{
		return null;
	}

	public boolean isAvailable()
	{
		return true;
	}
}

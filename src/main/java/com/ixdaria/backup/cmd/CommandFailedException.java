/*
 * A scheduler failure that also records the child command line. Its message reads "Fail to
 * execute: '<command>'. Reason: " followed by the cause's text.
 */
package com.ixdaria.backup.cmd;

import java.util.List;

class CommandFailedException extends SchedulerException
{
	private final List<String> commandArgs;
	
	CommandFailedException(String message, String location, String identifier, List<String> args, Throwable cause)
	{
		super(message, location, identifier, cause);
		this.commandArgs = args;
	}
	
	@Override
	public String getMessage()
	{
		return "Fail to execute: '" + com.ixdaria.afc.util.CommandLineUtil.toCommandLine(commandArgs) + "'. Reason: " + super.getMessage();
	}
}

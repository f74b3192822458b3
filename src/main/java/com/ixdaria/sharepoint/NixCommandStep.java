/*
 * Command base fixed at the NORMAL log level, with a run step for subclasses.
 */
package com.ixdaria.sharepoint;

public abstract class NixCommandStep extends NixCommand
{
	protected NixCommandStep(LvmLogger logger)
	{
		super(logger, LogLevel.NORMAL);
	}

	public abstract void run();
}

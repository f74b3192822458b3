/*
 * Reloads the build file and runs its "startup" target; a build failure becomes a StartupException
 * with an empty message.
 */
package com.ixdaria.autoupdate;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;

public class AntStarter extends AntRunner
{
	public AntStarter(Logger logger)
	{
		super(logger);
	}

	public synchronized void startup() throws StartupException, NullProjectException
	{
		reinitialize();

		try
		{
			executeTarget("startup");
		}
		catch (BuildException be)
		{
			throw new StartupException("");
		}
	}

}

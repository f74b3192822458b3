/*
 * Asks the Ant build to shut the application down with forced.update set to true. It is a
 * standalone runner, so initialize must have been called on it first.
 */
package com.ixdaria.autoupdate;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;

public class ForcedShutdown extends AntRunner
{
	public ForcedShutdown(Logger logger)
	{
		super(logger);
	}

	// Runs the shutdown target with forced.update set, retrying up to 5 times on build errors
	public synchronized void forceShutdown() throws AppWarning
	{

		int count = 0;
		while (true)
		{
			try
			{
				// The property map is rebuilt and reapplied on every attempt.
				HashMap properties = new HashMap();
				properties.put("forced.update", "true");
				setProperties(properties, true);

				executeTarget("shutdown");
				break;
			}
			catch (BuildException e)
			{
				count++;
				// It throws on the fifth failure, so there are at most five attempts.
				if (count == 5)
				{
					throw new AppWarning("Reached Limit of 5, reason: " + e.getMessage());
				}
				continue;
			}
			catch (Exception e)
			{
				throw new AppWarning("Null Project/Target Encountered");
			}
		}

	}
}

/*
 * Runs the Ant "rollback" target with dir.source set to a chosen directory, retrying on build
 * errors. The project must already be initialized, because dir.source is set on it directly.
 */
package com.ixdaria.autoupdate;

import java.io.File;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;

public class AntRollbacker extends AntRunner
{

	private File sourceDir;

	public AntRollbacker(Logger logger)
	{
		super(logger);
	}

	public void setSourceDir(File sourceDir)
	{
		this.sourceDir = sourceDir;
	}

	public synchronized void rollback() throws RollbackException
	{
		int count_rollback = 0;
		String errorMessage = new String();

		// With no source directory, a fixed marker string is passed in place of a path.
		if (sourceDir == null)
		{
			project.setUserProperty("dir.source", "NULL_SOURCE_DIR");
		}
		else
		{
			project.setUserProperty("dir.source", sourceDir.getAbsolutePath());
		}
		do
		{
			try
			{
				executeTarget("rollback");
				// Clearing sourceDir makes the next call pass the marker unless setSourceDir is
				// called again.
				sourceDir = null;

				logger.debug("Rollback successfully");
				count_rollback = 0;
				break;
			}
			catch (BuildException be)
			{
				errorMessage = be.getMessage();
				// After ten failures the loop ends with count_rollback at 10, and the last
				// failure's message is reported.
				count_rollback++;
			}
			catch (NullProjectException e)
			{
				throw new RollbackException(e.getMessage());
			}

		} while (count_rollback < 10);
		if (count_rollback == 10)
			throw new RollbackException("Rollback Error, retried for 10 times, but failed to rollback, reason: " + errorMessage);
	}
}

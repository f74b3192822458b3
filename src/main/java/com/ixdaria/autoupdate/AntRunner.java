/*
 * Base class that loads an Ant build file into a Project and runs its targets for the update
 * steps. initialize must run first, because setProperties and executeTarget throw
 * NullProjectException while project is null. reinitialize repeats initialize with the stored
 * paths, giving a fresh project without earlier properties. Subclasses pass values as user
 * properties, run named targets, and catch BuildException themselves.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

public abstract class AntRunner
{
	protected Project project;

	protected File baseDir;

	protected File buildFile;

	protected Logger logger;

	public AntRunner(Logger logger)
	{
		this.logger = logger;
	}

	public void initialize(String buildFileName, String baseDirName) throws FileNotFoundException
	{
		try
		{
			project = new Project();
			try
			{
				project.init();
			}
			catch (BuildException e)
			{
				throw new BuildException("Error initiating " + buildFileName);
			}

			if (baseDirName == null)
				baseDirName = new String(".");

			// A null base directory defaults to ".", the JVM working directory; it must exist and
			// be a directory.
			baseDir = new File(baseDirName);

			if (!baseDir.exists())
			{
				throw new FileNotFoundException("Given base dir " + baseDirName + " does not exist");
			}

			if (baseDir.isDirectory())
			{
				try
				{
					project.setBaseDir(baseDir);
				}
				catch (BuildException be)
				{
					throw be;
				}
			}
			else
			{
				throw new FileNotFoundException("The given base dir " + baseDirName + " is NOT a directory.");
			}

			if (buildFileName == null)
				buildFileName = new String("build.xml");

			// The build file path resolves against the JVM working directory, not against baseDir.
			buildFile = new File(buildFileName);

			if (buildFile.exists())
			{
				try
				{
					ProjectHelper.getProjectHelper().parse(project, buildFile);
					// Sets ant.file to the absolute build file path, so the build file can refer
					// to its own location.
					project.setUserProperty("ant.file", buildFile.getAbsolutePath());
				}
				catch (BuildException e)
				{
					throw new BuildException("Unable to parse from " + buildFileName);
				}
			}
			else
			{
				throw new FileNotFoundException(buildFileName + " not found");
			}
		}
		catch (BuildException be)
		{
			throw be;
		}
	}

	/**
	 * Needs an earlier initialize, since it reads buildFile and baseDir. Errors are swallowed, and
	 * because initialize replaces project before it can fail, a failed reload leaves a project
	 * without parsed targets.
	 */
	public void reinitialize()
	{
		try
		{
			initialize(buildFile.getAbsolutePath(), baseDir.getAbsolutePath());
		}
		catch (FileNotFoundException fnfe)
		{
			//ignore it
		}
		catch (BuildException e)
		{
			//ignore it
		}
	}

	public void finish()
	{
		// Signals build-finished to the project's listeners, with no error.
		project.fireBuildFinished(null);
	}

	public void setProperties(Map properties, boolean doesUserProperty) throws NullProjectException, NullPropertyException
	{
		if (project == null)
		{
			throw new NullProjectException("Unable to set properties as project is null. This AntRunner " + this.getClass().toString() + " is not initialized");
		}

		if (properties == null)
		{
			throw new NullPropertyException("The provided property map is null.");
		}

		Set keySet = properties.keySet();

		for (Iterator iter = keySet.iterator(); iter.hasNext();)
		{
			String key = (String) iter.next();
			String value = (String) properties.get(key);

			// Null values are skipped, so that key keeps any value the project already has.
			if (value == null)
			{
				continue;
			}

			// Property definitions inside the build file cannot override user properties.
			if (doesUserProperty)
			{
				project.setUserProperty(key, value);
			}
			else
			{
				project.setProperty(key, value);
			}
		}
	}

	public void executeTarget(String target) throws NullProjectException
	{
		if (project == null)
		{
			throw new NullProjectException("Unable to launch target as project is null. This AntRunner " + this.getClass().toString() + " is not initialized");
		}

		if (target == null)
		{
			// A null target runs the build file's default target.
			target = project.getDefaultTarget();
		}

		project.executeTarget(target);
	}
}

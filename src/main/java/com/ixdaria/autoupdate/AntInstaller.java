/*
 * Installs a new version by reloading the build file, applying the caller's properties, and
 * running the "install" target with version.old/version.new and dir.old/dir.new set from the two
 * version strings. A BuildException whose message contains "Unable to delete file " becomes a
 * FileDeleteException.
 */
package com.ixdaria.autoupdate;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;

public class AntInstaller extends AntRunner
{
	private HashMap properties;

	private String oldVersion = new String();

	private String newVersion = new String();

	private String failedFile = new String();

	public AntInstaller(Logger logger)
	{
		super(logger);
	}

	public synchronized void install(String oldVersion, String newVersion, HashMap properties)
			throws FileDeleteException, NullProjectException, NullPropertyException
	{
		// A fresh project means user properties from an earlier run on this instance do not carry
		// over.
		reinitialize();

		setProperties(properties, true);

		this.newVersion = newVersion;

		this.oldVersion = oldVersion;

		runInstall();
	}

	public synchronized void runInstall() throws FileDeleteException, NullProjectException, NullPropertyException
	{
		properties = new HashMap();
		properties.put("version.old", oldVersion);
		properties.put("version.new", newVersion);
		properties.put("dir.old", oldVersion);
		properties.put("dir.new", newVersion);

		try
		{
			setProperties(properties, true);
			executeTarget("install");
		}
		catch (BuildException e)
		{
			if (e.getLocalizedMessage().indexOf("Unable to delete file ") > -1)
			{
				// Keeps the text after the prefix, so "Unable to delete file lib/a.jar" yields
				// "lib/a.jar".
				failedFile = e.getLocalizedMessage().substring("Unable to delete file ".length());
				throw new FileDeleteException(failedFile);
			}
		}

	}

}

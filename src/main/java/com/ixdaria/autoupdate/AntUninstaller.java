/*
 * Removes a version by reloading the build file, applying the caller's properties, and running
 * "uninstall" with version.old, version.new, dir.old and dir.new set from the two versions. Note
 * that uninstall takes the new version first, the reverse of install.
 */
package com.ixdaria.autoupdate;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class AntUninstaller extends AntRunner
{

	private HashMap properties;

	private String oldVersion = new String();

	private String newVersion = new String();

	private String failedFile = new String();

	public AntUninstaller(Logger logger)
	{
		super(logger);
	}

	public synchronized void uninstall(String newVersion, String oldVersion, HashMap properties)
			throws FileDeleteException, NullProjectException, NullPropertyException
	{
		reinitialize();

		setProperties(properties, true);

		this.newVersion = newVersion;

		this.oldVersion = oldVersion;

		runUninstall();
	}

	public synchronized void runUninstall() throws FileDeleteException
	{
		properties = new HashMap();
		properties.put("version.old", oldVersion);
		properties.put("version.new", newVersion);
		properties.put("dir.old", oldVersion);
		properties.put("dir.new", newVersion);

		try
		{
			setProperties(properties, true);
			executeTarget("uninstall");
		}
		catch (Exception e)
		{
			if (e.getLocalizedMessage().indexOf("Unable to delete file ") > -1)
			{
				// Keeps the text after the prefix as the failed file name.
				failedFile = e.getLocalizedMessage().substring("Unable to delete file ".length());
				throw new FileDeleteException(failedFile);
			}
			throw new RuntimeException(e);
		}
	}

}

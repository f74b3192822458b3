/*
 * Combines the update steps on one Ant project: spawn, download, install, rollback, clean-up,
 * startup and shutdown each run the target of that name. Only startup and shutdown reload the
 * build file first. The others reuse the project from initialize, so user properties set by
 * earlier steps stay in place. download and install turn known BuildException messages into
 * ServerConnectException or FileDeleteException and rethrow other build errors.
 */
package com.ixdaria.autoupdate;

import java.io.File;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;

public class AntUpdater extends AntRunner
{

	private HashMap properties;

	private HashMap installProperties;

	private String oldVersion = new String();

	private String newVersion = new String();

	private String failedFile = new String();

	public AntUpdater(Logger logger)
	{
		super(logger);
	}

	/**
	 * Passes only version.new, and BuildException, which is unchecked, propagates to the caller.
	 */
	public void spawn(String newVersion) throws NullProjectException, NullPropertyException
	{
		properties = new HashMap();
		properties.put("version.new", newVersion);
		setProperties(properties, true);
		executeTarget("spawn");
	}

	/**
	 * Runs clean-up with whatever properties the project already holds, such as version.new from
	 * spawn or download.
	 */
	public void cleanUp() throws NullProjectException
	{
		executeTarget("clean-up");
	}

	public void download(String newVersion, String downloadDataPath, HashMap properties, String prodId, String currentVersion, String javaVersion)
			throws ServerConnectException, NullProjectException, NullPropertyException
	{
		String dataFilePath, dataFilename, protocol, hostUrl;
		String url;
		int dataSlashPos;
		dataFilePath = "";
		dataFilename = "";

		// For "a/b/c.xml" the last slash is at 3, giving path "a/b" and filename "c.xml".
		dataSlashPos = downloadDataPath.lastIndexOf("/");
		if (dataSlashPos > 0)
		{
			dataFilePath = downloadDataPath.substring(0, dataSlashPos);
		}
		dataFilename = downloadDataPath.substring(dataSlashPos + 1);

		this.properties = new HashMap();
		this.properties.put("data.filepath", dataFilePath);
		this.properties.put("data.filename", dataFilename);
		this.properties.put("version.new", newVersion);
		// The single currentVersion fills both current.aua.version and current.prod.version.
		this.properties.put("current.aua.version", currentVersion);
		this.properties.put("current.prod.version", currentVersion);
		this.properties.put("prod.id", prodId);
		this.properties.put("java.version", javaVersion);

		try
		{
			setProperties(this.properties, true);
			// The caller's map is applied second, so on a shared key its value replaces the
			// derived one.
			setProperties(properties, true);
			executeTarget("download");
		}
		catch (BuildException be)
		{
			if (be.getLocalizedMessage().indexOf("Can't get ") != -1)
			{
				// Only the not-found case reads settings back from the project, to build the URL
				// shown in the message.
				protocol = project.getProperty("network.protocol");
				hostUrl = project.getProperty("host.url");
				dataFilePath = project.getProperty("data.filepath");
				dataFilename = project.getProperty("data.filename");
				url = protocol + "://" + hostUrl + "/" + dataFilePath + "/" + dataFilename;
				throw new ServerConnectException("Remote Index File " + url + " not found");
			}
			else if (be.getLocalizedMessage().indexOf("java.net.ConnectException") != -1)
			{
				throw new ServerConnectException("Unable to connect to Server, please check your connection.");
			}
			else
			{
				// Other build errors are rethrown unchanged as unchecked BuildException.
				throw be;
			}
		}
	}

	/**
	 * Unlike AntInstaller, this does not reload the build file, so user properties from earlier
	 * steps remain set alongside the caller's.
	 */
	public synchronized void install(String oldVersion, String newVersion, HashMap properties)
			throws FileDeleteException, NullProjectException, NullPropertyException
	{
		setProperties(properties, true);

		this.newVersion = newVersion;

		this.oldVersion = oldVersion;

		installProperties = new HashMap();
		installProperties.put("version.old", this.oldVersion);
		installProperties.put("version.new", this.newVersion);
		installProperties.put("dir.old", this.oldVersion);
		installProperties.put("dir.new", this.newVersion);

		try
		{
			setProperties(installProperties, true);
			executeTarget("install");
		}
		catch (BuildException e)
		{
			if (e.getLocalizedMessage().indexOf("Unable to delete file ") > -1)
			{
				// Keeps the text after the prefix, so "Unable to delete file x.jar" yields
				// "x.jar".
				failedFile = e.getLocalizedMessage().substring("Unable to delete file ".length());
				throw new FileDeleteException(failedFile);
			}
			else
			{
				throw e;
			}
		}

		//If this part can be reached, the installation should be successful
	}

	/**
	 * Same ten-attempt retry as AntRollbacker, but the directory comes as a parameter. The project
	 * must already be initialized.
	 */
	public void rollback(File sourceDir) throws RollbackException
	{
		int count_rollback = 0;
		String errorMessage = new String();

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
				sourceDir = null;

				count_rollback = 0;
				break;
			}
			catch (BuildException be)
			{
				errorMessage = be.getMessage();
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

	public void startup() throws StartupException, NullProjectException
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

	/**
	 * A shutdown failure is also reported as StartupException, with an empty message.
	 */
	public void shutdown() throws StartupException, NullProjectException
	{
		reinitialize();
		try
		{
			executeTarget("shutdown");
		}
		catch (BuildException be)
		{
			throw new StartupException("");
		}
	}

}

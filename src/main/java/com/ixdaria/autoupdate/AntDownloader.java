/*
 * Downloads an update by running the Ant "download" target, and removes a version with the
 * "clean-up" target. configure stores six values in fields and then calls download, which reads
 * them back. If download is called on its own, it sends whatever the setters last stored, which is
 * empty strings by default. Each call passes its values as Ant user properties through
 * setProperties, which needs the inherited project to be initialized first. Build failures during
 * download are turned into ServerConnectException by matching text in the Ant message.
 */
package com.ixdaria.autoupdate;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;

public class AntDownloader extends AntRunner
{

	private String newVersion = new String();

	private String dataUrl = new String();

	private String hostUrl = new String();

	private String protocol = new String();

	private String auaVersion = new String();

	private String prodVersion = new String();

	private String prodId = new String();

	private String javaVersion = new String();

	/**
	 * Scratch map rebuilt on each cleanUpVersion or download call; only its latest contents are
	 * used.
	 */
	private HashMap properties;

	public AntDownloader(Logger logger)
	{
		super(logger);
	}

	public void setDataUrl(String url)
	{
		this.dataUrl = url;
	}

	public void setNewVersion(String newVersion)
	{
		this.newVersion = newVersion;
	}

	public void setAuaVersion(String auaVersion)
	{
		this.auaVersion = auaVersion;
	}

	public void setProdVersion(String prodVersion)
	{
		this.prodVersion = prodVersion;
	}

	public void setProdId(String prodId)
	{
		this.prodId = prodId;
	}

	public void setJavaVersion(String javaVersion)
	{
		this.javaVersion = javaVersion;
	}

	public synchronized void cleanUpVersion(String newVersion) throws NullProjectException, NullPropertyException
	{
		setNewVersion(newVersion);

		// Only version.new is passed to clean-up; any other value it needs must already be on the
		// project.
		properties = new HashMap(1);
		properties.put("version.new", newVersion);
		setProperties(properties, true);
		executeTarget("clean-up");
	}

	public void configure(String version, String downloadDataPath, String prodId, String prodVersion, String auaVersion, String javaVersion)
			throws ServerConnectException, NullProjectException, NullPropertyException
	{
		setNewVersion(version);
		setDataUrl(downloadDataPath);
		setAuaVersion(auaVersion);
		setProdVersion(prodVersion);
		setProdId(prodId);
		setJavaVersion(javaVersion);

		download();
	}

	public synchronized void download() throws ServerConnectException, NullProjectException, NullPropertyException
	{
		String dataFilePath, dataFilename;
		String url;
		int dataSlashPos;
		dataFilePath = "";
		dataFilename = "";

		logger.debug("Extracting filename from the url");
		// Splits at the last slash: "data/index.xml" gives slash 4, path "data", name "index.xml";
		// "index.xml" gives -1, so the path stays "" and the name is the whole string;
		// "/index.xml" gives 0, which also leaves the path "".
		dataSlashPos = dataUrl.lastIndexOf("/");
		if (dataSlashPos > 0)
		{
			dataFilePath = dataUrl.substring(0, dataSlashPos);
		}
		dataFilename = dataUrl.substring(dataSlashPos + 1);

		logger.debug("Data file path: " + dataFilePath + " Data filename: " + dataFilename);

		properties = new HashMap();
		properties.put("data.filepath", dataFilePath);
		properties.put("data.filename", dataFilename);
		properties.put("version.new", newVersion);
		properties.put("current.aua.version", auaVersion);
		properties.put("current.prod.version", prodVersion);
		properties.put("prod.id", prodId);
		properties.put("java.version", javaVersion);

		try
		{
			setProperties(properties, true);
			executeTarget("download");
			logger.debug("Download file action completed");
		}
		catch (BuildException be)
		{
			// These values are read back from the project, so protocol and host come from the
			// build file or earlier user properties. A property the project lacks shows up as
			// "null" in the URL.
			protocol = project.getProperty("network.protocol");
			hostUrl = project.getProperty("host.url");
			dataFilePath = project.getProperty("data.filepath");
			dataFilename = project.getProperty("data.filename");
			url = protocol + "://" + hostUrl + "/" + dataFilePath + "/" + dataFilename;
			// The order of tests matters: a "Can't get " message wins over a connect error.
			// Anything else is logged and reported with the original data path.
			if (be.getLocalizedMessage().indexOf("Can't get ") != -1)
			{
				throw new ServerConnectException("Remote Index File " + url + " not found");
			}
			else if (be.getLocalizedMessage().indexOf("java.net.ConnectException") != -1)
			{
				throw new ServerConnectException("Unable to connect to Server, please check your connection.");
			}
			else
			{
				logger.fatal("Build Exception Found in Download ANT, " + be);
				throw new ServerConnectException("Unable to get file from data path: " + dataUrl + ",reason: " + be);
			}
		}
	}


}

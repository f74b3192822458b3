package com.ixdaria.autoupdate;

import java.util.HashMap;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;
import org.apache.tools.ant.BuildException;

/**
 * <b>IndexFileDownloader</b> extends AntRunner class to retrieve index file from update server. 
 *
 */
public class IndexFileDownloader extends AntRunner
{
	private boolean initialized = false;

	private String indexUrl = "";
	
	private String productVersion = null;
	private String productId = null;
	private String javaVersion = null;
	private String auaVersion = null;
	
	private HashMap options;

	public IndexFileDownloader(Logger logger)
	{
		super(logger);
	}
	
	/**
	 * Set properties to download index file from server.
	 * Redownload xml index file from server starting after server and product information have been set.
	 * @param idProduct Product ID to be updated.
	 * @param oProductVersion Current version of the product.
	 * @param oAUAVersion Current version of AutoUpdateAgent.
	 * @param oJavaVersion Current version of JRE.
	 */
	public void configure(String idProduct, String oProductVersion, String oAUAVersion, String oJavaVersion)
	{
		setProductId(idProduct);
		setProductVersion(oProductVersion);
		setAuaVersion(oAUAVersion);
		setJavaVersion(oJavaVersion);
		
		// Configuring always downloads straight away, so the setters alone do not fetch a new
		// index.
		download();
	}

	/**
	 * Sets product ID.
	 * @param idProduct Product ID.
	 */
	public void setProductId(String idProduct)
	{
		productId = idProduct;
	}

	/**
	 * Sets product version.
	 * @param oProductVersion Version of the product to be updated.
	 */
	public void setProductVersion(String oProductVersion)
	{
		productVersion = oProductVersion;
	}
	
	/**
	 * Sets AutoUpdateAgent version.
	 * @param oAUAVersion Version of AutoUpdateAgent to be updated.
	 */
	public void setAuaVersion(String oAUAVersion)
	{
		auaVersion = oAUAVersion;
	}

	/**
	 * Sets JRE version.
	 * @param oJavaVersion Version of JRE to be updated.
	 */
	public void setJavaVersion(String oJavaVersion)
	{
		javaVersion = oJavaVersion;
	}

	/**
	 * Resets properties dictionary when setters above are set, and then re-download xml index file.
	 * Proceeds if success, aborts if error is encountered while downloading.
	 * Sends custom error messages if error occurs due to that index file is not found on server,
	 * host url is invalid, or server is not accessible due to any reason.
	 * @throws TargetExecutionException
	 */
	@SneakyThrows
	public synchronized void download()
	{
		try
		{
			// A fresh map is built on every call, so values from an earlier call are not carried
			// over.
			options = new HashMap();
			options.put("prod.id", productId);
			options.put("current.prod.version", productVersion);
			options.put("current.aua.version", auaVersion);
			options.put("java.version", javaVersion);
			setProperties(options, true);

			logger.debug("Start download index file");
			executeTarget("check-update");
			logger.debug("Index file is ready");
		}
		catch(BuildException e)
		{
			// The build error is matched by its message text; other wording falls through to the
			// rethrow below.
			if (e.getLocalizedMessage().indexOf("Can't get ") != -1)
			{
				// custom error message
				String oProt = project.getProperty("network.protocol");
				String oHost = project.getProperty("host.url");
				String oPath = project.getProperty("index.filepath");
				String oFile = project.getProperty("index.filename");
				// The URL is rebuilt from project properties only for the message; a property that
				// is unset is shown as "null" in the text.
				indexUrl = oProt + "://" + oHost + "/" + oPath + "/" + oFile;
				throw new TargetExecutionException("Remote Index File " + indexUrl + " not found");
			}
			
			else if (e.getLocalizedMessage().indexOf("java.net.ConnectException") != -1)
			{
				// custom error message
				throw new TargetExecutionException("Unable to connect to Server, please check your connection.");
			}
			
			else
			{
				logger.fatal("Build Exception Found in CheckUpdate ANT, reason: " + e);
				
				// @SneakyThrows lets checked exceptions leave this method without a throws clause,
				// so callers must catch TargetExecutionException without the compiler's help.
				throw e;
			}
		}
		
	}
}

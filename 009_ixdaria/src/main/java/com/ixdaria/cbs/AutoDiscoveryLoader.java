/*
 * Builds one shared UDP discovery server whose listening port comes from autoDiscovery.xml in the
 * given config directory. getOrCreateServer calls loadConfig, which first writes a default file if
 * none exists and then parses it. On a ConfigLoadException the broken file is replaced by a fresh
 * default. The static instance is built on the first call and returned unchanged afterwards.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AutoDiscoveryLoader
	implements AutoDiscoveryConstants
{
	public static AutoDiscoveryServer instance;

	public static AutoDiscoveryServer getOrCreateServer(File aConfDir, DiscoveryInfoSource aInfoSource)
	{
		if (instance == null)
		{
			AutoDiscoveryConfig lConfig = null;
			int                 lPort   = 10000;
			File lConfigFile = new File(aConfDir, "autoDiscovery.xml");

			try
			{
				try
				{
					lConfig = loadConfig(lConfigFile);
				}
				catch (ConfigLoadException e)
				{  // restore default on error
					e.printStackTrace();
					// The default is written to a .tmp file first, then the broken file is handed
					// to FileUtil.rotateLog, and only then is the temp file renamed into its
					// place.
					File lTempFile = new File(lConfigFile.getPath() + ".tmp");
					writeDefaultConfig(lTempFile);
					FileUtil.rotateLog(lConfigFile, 10);
					lTempFile.renameTo(lConfigFile);
				}
			}
			catch (Exception ce)
			{ // any other problems
				ce.printStackTrace();
			}

			int lServerPort = lConfig != null ? lConfig.getServerPort() : lPort;
			instance = new AutoDiscoveryServer(lServerPort, new AutoDiscoveryRequestHandler(aInfoSource));
		}

		return instance;
	}

	private static AutoDiscoveryConfig loadConfig(File aFile)
		throws IOException, ConfigLoadException
	{
		// writeDefaultConfig swallows its own errors, so the file can still be absent after this
		// call.
		if (!aFile.exists())
			writeDefaultConfig(aFile);

		String lFile       = aFile.getAbsolutePath();
		int    lServerPort = -1;
		int    lClientPort = -1;

		XmlNode lDoc  = null;
		InputStream lImlIn = null;

		// If the default file could not be written, the same default XML is parsed from memory
		// instead.
		if (!aFile.exists())
		{
			lImlIn = new ByteArrayInputStream(
				"<Root><AutoDiscovery server-port=\"10000\" client-port=\"10001\" /></Root>".getBytes());
		}
		else
		{
			lImlIn = new FileInputStream(lFile);
		}

		try
		{
			lDoc = XmlUtil.parse(new BufferedInputStream(lImlIn));
		}
		finally
		{
			lImlIn.close();
		}

		if (lDoc != null)
		{
			// The first child must be tagged Root. The ports are read from Root's first child
			// whatever that child's tag is.
			XmlNode lRoot   = (XmlNode) lDoc.children().nextElement();
			XmlUtil.verifyTagName(lRoot, "Root");
			XmlNode lServer = (XmlNode) lRoot.children().nextElement();

			String lServerPortStr = XmlUtil.getAttribute(lServer, "server-port");
			String lClientPortStr = XmlUtil.getAttribute(lServer, "client-port");

			// A missing or empty attribute leaves the port at -1 in the config object.
			if (lServerPortStr != null && lServerPortStr.length() > 0)
				lServerPort = Integer.parseInt(lServerPortStr);

			if (lClientPortStr != null && lClientPortStr.length() > 0)
				lClientPort = Integer.parseInt(lClientPortStr);

			return new AutoDiscoveryConfig(lServerPort, lClientPort);
		}

		// Reached only when XmlUtil.parse returns null.
		return null;
	}

	private static void writeDefaultConfig(File aFile)
	{
		FileOutputStream out = null;
		try
		{
			try
			{
				out = new FileOutputStream(aFile);
				out.write("<Root><AutoDiscovery server-port=\"10000\" client-port=\"10001\" /></Root>".getBytes());
			}
			finally
			{
				if (out != null)
				{
					out.close();
				}
			}
		}
		catch (Exception e)
		{
			// Write failures are printed only when the debug property is on.
			if (debugEnabled)
			{
				e.printStackTrace();
			}
		}
	}

}

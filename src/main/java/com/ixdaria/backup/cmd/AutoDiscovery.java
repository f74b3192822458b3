package com.ixdaria.backup.cmd;

import com.ixdaria.cbs.PortConfig; // DiscoveryConfig (in no file) = the built port pair read from the same autoDiscovery.xml
import com.ixdaria.cbs.XmlDecodeException; // XmlException = the built XML decode failure
import com.ixdaria.cbs.XmlHelper; // XmlParser = the built XmlHelper (parse, checkTagName, getAttribute)
import com.ixdaria.cbs.XmlNode; // XmlElement = the built XmlNode

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Auto discovery main entry
 */
public class AutoDiscovery implements DiscoveryConstants
{
	/**
	 * Scan
	 * 
	 * @param logDir directory holding the configuration file
	 * @param request discover request
	 */
	public static ArrayList<DiscoveryResult> discover(File logDir, DiscoveryRequest request) throws IOException
	{
		File configFile = new File(logDir, "autoDiscovery.xml");

		// Read server and client port from xml
		PortConfig config = null;
		try
		{
			// Any read or parse error is printed, and the default ports are used instead.
			config = readConfig(configFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Get server and client ports
		int serverPort;
		int clientPort;
		if (config != null)
		{
			serverPort = config.getServerPort();
			clientPort = config.getClientPort();
		}
		else
		{
			// Defaults match the ports written in the default config file.
			serverPort = 10000;
			clientPort = 10001;
		}

		if (debugEnabled)
		{
			System.out.println("Server port = " + serverPort + ", client port = " + clientPort);
		}

		// Replies are expected on the client port, so the request advertises that port.
		request.setHttpPort(Integer.toString(clientPort));

		// Listen with a 500 ms timeout
		return DiscoveryScanner.scan(500, serverPort, clientPort, request);
	}

	/**
	 * Read configuration
	 * 
	 * @param configFile configuration file
	 * @exception XmlDecodeException In case of a parse error
	 * @exception IOException In case of a read error
	 */
	private static PortConfig readConfig(File configFile) throws XmlDecodeException, IOException
	{
		if (!configFile.exists())
		{
			// Creates the file with default ports. If the write fails, the same defaults are
			// parsed from memory below.
			writeDefaultConfig(configFile);
		}

		String path = configFile.getAbsolutePath();

		// Port values
		int serverPort = -1, clientPort = -1;

		// Initiate stream pointer for input
		InputStream is = null;

		if (!configFile.exists())
			is = new ByteArrayInputStream("<Root><AutoDiscovery server-port=\"10000\" client-port=\"10001\" /></Root>".getBytes());
		else
			is = new FileInputStream(path);

		// Parse XML
		XmlNode element = null;

		try
		{
			is = new BufferedInputStream(is);

			element = XmlHelper.parse(is);
		}
		finally
		{
			// Close stream if already open
			if (is != null)
			{
				is.close();
			}
		}

		// Retrieve config data
		if (element != null)
		{
			// Retrieve root element
			Enumeration e = element.getChildren();
			// The first child is expected to be Root, and its first child holds the port
			// attributes. An empty document throws here.
			element = (XmlNode) e.nextElement();

			// Check name
			XmlHelper.checkTagName(element, "Root");

			// Get root child elements
			e = element.getChildren();
			element = (XmlNode) e.nextElement();

			// Port attributes
			String server = XmlHelper.getAttribute(element, "server-port");
			String client = XmlHelper.getAttribute(element, "client-port");

			// Convert to int
			if (server != null && server.length() > 0)
			{
				// A missing or empty attribute leaves -1, and that value is used as the port.
				serverPort = Integer.parseInt(server);
			}
			if (client != null && client.length() > 0)
			{
				clientPort = Integer.parseInt(client);
			}

			return new PortConfig(serverPort, clientPort);
		}

		return null;
	}

	/**
	 * Write default configuration if the configuration file does not exist
	 * 
	 * @param configFile configuration file
	 */
	private static void writeDefaultConfig(File configFile)
	{
		FileOutputStream fos = null;

		try
		{
			fos = new FileOutputStream(configFile);
			fos.write("<Root><AutoDiscovery server-port=\"10000\" client-port=\"10001\" /></Root>".getBytes());
		}
		catch (Exception e)
		{
			if (debugEnabled)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException e)
				{
					if (debugEnabled)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
}

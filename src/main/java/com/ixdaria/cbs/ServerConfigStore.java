// Written for this build: ServerConfigStore is in no file; members taken from its callers, the
// 10.1 ServerXmlEditor (009) and BrowseWebUI (007, which reads a connector's host and port). It is the server.xml store that 007 holds as cbs.ServerXmlEditor
// (HTTP and HTTPS connector models, load/save/configurePort); that one waits for the connector
// model (connector.element.Connector, IConnectorConstants, EditConfigBean, SslManager), so this
// holds each connector as its <Connector> element and takes the property keys of
// connector.element.HttpConnector.loadProperties (http) and AbstractHttpsConnector (https).
package com.ixdaria.cbs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Reads server.xml into its Server element and one HTTP (server section) and one HTTPS (system
 * section) connector, takes settings from properties, and writes the file back with all its
 * connectors.
 */
public class ServerConfigStore extends SaxBuilderProvider
{
	private Section serverSection = new Section("http");

	private Section systemSection = new Section("https");

	private Element serverElement;

	private String port;

	public Section getServerSection()
	{
		return serverSection;
	}

	public Section getSystemSection()
	{
		return systemSection;
	}

	/** The shutdown port of the Server element; the current one is kept when the key is absent. */
	public void applyProperties(Properties properties)
	{
		port = properties.getProperty("server.default.port", port);
	}

	/** A root other than Server is not read: a later save fails. */
	public void load(File configFile)
		throws IOException, JDOMException, ClassNotFoundException
	{
		if (configFile == null || !configFile.exists())
		{
			throw new FileNotFoundException("Given File does not exist");
		}

		Document document = getSaxBuilder().build(configFile);
		Element element = document.detachRootElement();
		if (!"Server".equals(element.getName()))
		{
			return;
		}
		serverElement = element;
		port = element.getAttributeValue("port");
		Element service = element.getChild("Service");
		if (service != null)
		{
			// Scheme https goes to the system section, any other connector to the server section;
			// the run-on-server connector (the server's own jobs) goes to none. Each stays in place.
			for (Object child : service.getChildren("Connector"))
			{
				Element connector = (Element) child;
				String executor = connector.getAttributeValue("executor");
				if (executor != null && executor.startsWith("runOnServerBackup-"))
				{
					continue;
				}
				if ("https".equalsIgnoreCase(connector.getAttributeValue("scheme")))
				{
					systemSection.take(connector);
				}
				else
				{
					serverSection.take(connector);
				}
			}
		}
	}

	/**
	 * The connectors of the Service stay; the two sections redirect to the HTTPS port, and one that
	 * the source had not is added in front (HTTP first), unless it has no port.
	 */
	public void save(File outputFile)
		throws IOException
	{
		if (serverElement == null)
		{
			throw new IOException("The source server.xml file has not yet been read in.");
		}

		Element service = serverElement.getChild("Service");
		if (service == null)
		{
			service = new Element("Service");
			service.setAttribute("port", (port == null || "".equals(port)) ? "8016" : port);
			service.setAttribute("shutdown", "SHUTDOWN");
			serverElement.addContent(service);
		}
		if (port != null)
		{
			serverElement.setAttribute("port", port);
		}

		String httpsPort = systemSection.element.getAttributeValue("port");
		if (httpsPort != null)
		{
			serverSection.element.setAttribute("redirectPort", httpsPort);
			systemSection.element.setAttribute("redirectPort", httpsPort);
			if (systemSection.element.getParent() == null)
			{
				service.addContent(0, systemSection.element);
			}
		}
		if (serverSection.element.getAttributeValue("port") != null && serverSection.element.getParent() == null)
		{
			service.addContent(0, serverSection.element);
		}

		Document document = new Document();
		document.setRootElement(serverElement);
		Format format = Format.getPrettyFormat();
		format.setEncoding("ISO-8859-1");
		format.setLineSeparator(System.getProperty("line.separator"));
		FileOutputStream fos = new FileOutputStream(outputFile);
		try
		{
			new XMLOutputter(format).output(document, fos);
		}
		finally
		{
			document.detachRootElement();
			fos.close();
		}
	}

	/** One connector of server.xml, set from the properties "server.service.connector.<scheme>.*". */
	public static class Section
	{
		/** Property key suffix and the connector attribute it sets. */
		private static final String[][] KEYS = {
			{ "address", "address" }, { "port", "port" }, { "protocol", "protocol" },
			{ "maxhttpheadersize", "maxHttpHeaderSize" }, { "socket.rxBufSize", "socket.rxBufSize" },
			{ "socket.txBufSize", "socket.txBufSize" }, { "maxkeepaliverequests", "maxKeepAliveRequests" },
			{ "enablelookups", "enableLookups" }, { "redirectport", "redirectPort" },
			{ "acceptcount", "acceptCount" }, { "connectiontimeout", "connectionTimeout" },
			{ "disableuploadtimeout", "disableUploadTimeout" }, { "uriencoding", "URIEncoding" } };

		private final String scheme;

		private Element element = new Element("Connector");

		private Section(String scheme)
		{
			this.scheme = scheme;
			element.setAttribute("scheme", scheme);
		}

		/**
		 * The first connector read from the file; what the section held (defaults) and the file does
		 * not set stays. A later one of the same scheme is left as it is.
		 */
		private void take(Element connector)
		{
			if (element.getParent() != null)
			{
				return;
			}
			for (Object held : element.getAttributes())
			{
				Attribute attribute = (Attribute) held;
				if (connector.getAttribute(attribute.getName()) == null)
				{
					connector.setAttribute(attribute.getName(), attribute.getValue());
				}
			}
			element = connector;
		}

		/** Tomcat binds a connector that names no address to every interface. */
		public String getHost()
		{
			String address = element.getAttributeValue("address");
			return address != null ? address : "0.0.0.0";
		}

		public String getPort()
		{
			return element.getAttributeValue("port");
		}

		/** Keys that are absent keep what the connector has. */
		public void applyProperties(Properties properties)
		{
			for (String[] key : KEYS)
			{
				String value = properties.getProperty("server.service.connector." + scheme + "." + key[0]);
				if (value != null)
				{
					element.setAttribute(key[1], value);
				}
			}
		}
	}
}

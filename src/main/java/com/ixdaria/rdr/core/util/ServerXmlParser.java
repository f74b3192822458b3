package com.ixdaria.rdr.core.util;

import com.ixdaria.obs.core.ServerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the Connector elements of the server XML file (ServerConfig.serverXmlFile by default) into
 * ServerXmlParser$Connector rows, in file order (ReqInfo.getLocalIPPort walks them and takes the
 * first one as its fallback). The same job as cbs.ServerXmlParser/ConnectorXmlHandler, for the
 * connector type of this package. Parse and I/O errors are printed, not thrown: the list then holds
 * the connectors read before the failure.
 */
public class ServerXmlParser
{
	private final List<ServerXmlParser$Connector> connectorList = new ArrayList<ServerXmlParser$Connector>(2);

	public ServerXmlParser()
	{
		this(ServerConfig.serverXmlFile);
	}

	public ServerXmlParser(File inFile)
	{
		try (InputStream in = new FileInputStream(inFile))
		{
			parse(in);
		}
		catch (IOException | SAXException | ParserConfigurationException e)
		{
			System.out.println("[rdr.ServerXmlParser] Cannot read " + inFile + ". Error=" + e.getMessage());
		}
	}

	public List<ServerXmlParser$Connector> getConnectorList()
	{
		return connectorList;
	}

	private void parse(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factory.newSAXParser().parse(in, new DefaultHandler()
		{
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes)
			{
				String name = (localName == null || localName.isEmpty()) ? qName : localName;
				if (!"Connector".equals(name))
					return;
				ServerXmlParser$Connector connector = new ServerXmlParser$Connector(ServerXmlParser.this);
				for (int i = 0; attributes != null && i < attributes.getLength(); i++)
				{
					String attrName = attributes.getQName(i);
					String value = attributes.getValue(i);
					if ("port".equalsIgnoreCase(attrName))
						connector.setPort(value);
					else if ("scheme".equalsIgnoreCase(attrName))
						connector.setScheme(value);
					else if ("address".equalsIgnoreCase(attrName))
						connector.setAddress(value);
					else if ("protocol".equalsIgnoreCase(attrName))
						connector.setProtocol(value);
				}
				connectorList.add(connector);
			}
		});
	}
}

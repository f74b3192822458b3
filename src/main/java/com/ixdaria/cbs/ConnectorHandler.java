/*
 * Turns SAX events for Connector elements into Connector2 objects. startElement creates one and
 * copies the known attributes, and endElement appends it to the parser's connectors list, so each
 * start must be followed by its end.
 */
package com.ixdaria.cbs;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ConnectorHandler extends DefaultHandler
{

	private Connector2 connector;
	final ServerXmlParser parser;
	
	ConnectorHandler(ServerXmlParser serverxmlparser)
	{
		parser = serverxmlparser;
	}

	@Override
	public void startElement(String s, String s1, String s2, Attributes attributes)
	{
		// Matches the local name, which the namespace-aware parser fills in. Attribute names are
		// matched ignoring case, and unknown ones are skipped.
		if ("Connector".equals(s1))
		{
			connector = new Connector2(parser);
			for (int i = 0; attributes != null && i < attributes.getLength(); i++)
			{
				String s3 = attributes.getQName(i);
				if ("port".equalsIgnoreCase(s3))
					connector.setPort(attributes.getValue(i));
				else if ("scheme".equalsIgnoreCase(s3))
					connector.setScheme(attributes.getValue(i));
				else if ("address".equalsIgnoreCase(s3))
					connector.setAddress(attributes.getValue(i));
				else if ("protocol".equalsIgnoreCase(s3))
					connector.setProtocol(attributes.getValue(i));
			}
		}
	}

	@Override
	public void endElement(String s, String s1, String s2)
	{
		if ("Connector".equals(s1))		
			parser.connectors.add(connector);
	}
}

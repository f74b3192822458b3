/*
 * A SAX handler that turns each Connector element into a Connector2 owned by the given parser.
 * When the element starts, it creates the connector and copies in any recognised attributes. When
 * the element ends, it adds the connector to the owner's connectors list.
 */
package com.ixdaria.cbs;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ConnectorXmlHandler extends DefaultHandler
{
	private Connector2 connector;
	final ServerXmlParser owner;

	ConnectorXmlHandler(ServerXmlParser ownerX)
	{
		this.owner = ownerX;
	}

	@Override
	public void startElement(String uri, String localName, String qname, Attributes attributes)
	{
		// The element name is matched exactly, case included, against localName, while attribute
		// names below are matched ignoring case.
		if ("Connector".equals(localName))
		{
			this.connector = new Connector2(this.owner);

			int i = 0;
			while ((attributes != null) && (i < attributes.getLength()))
			{
				// Uses the qualified name, so a prefixed attribute such as x:port matches none of
				// the branches, and any unrecognised attribute is skipped.
				String attrName   = attributes.getQName(i);
				if ("port".equalsIgnoreCase(attrName))
				{
					this.connector.setPort(attributes.getValue(i));
				}
				else if ("scheme".equalsIgnoreCase(attrName))
				{
					this.connector.setScheme(attributes.getValue(i));
				}
				else if ("address".equalsIgnoreCase(attrName))
				{
					this.connector.setAddress(attributes.getValue(i));
				}
				else if ("protocol".equalsIgnoreCase(attrName))
				{
					this.connector.setProtocol(attributes.getValue(i));
				}
				else if ("maxThreads".equalsIgnoreCase(attrName))
				{
					this.connector.setMaxThreads(attributes.getValue(i));
				}
				else if  ("maxKeepAliveRequests".equalsIgnoreCase(attrName))
				{
					this.connector.setMaxKeepAliveRequests(attributes.getValue(i));
				}
				else if ("connectionTimeout".equalsIgnoreCase(attrName))
				{
					this.connector.setConnectionTimeout(attributes.getValue(i));
				}
				else if ("keystoreFile".equalsIgnoreCase(attrName))
				{
					this.connector.setKeystoreFile(attributes.getValue(i));
				}
				else if ("keystorePass".equalsIgnoreCase(attrName))
				{
					this.connector.setKeystorePass(attributes.getValue(i));
				}
				else if ("keyAlias".equalsIgnoreCase(attrName))
				{
					this.connector.setKeyAlias(attributes.getValue(i));
				}
				i++;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qname)
	{
		if ("Connector".equals(localName))
		{
			// Adds the connector built at the most recent Connector start itself, not a copy.
			this.owner.connectors.add(this.connector);
		}
	}
}

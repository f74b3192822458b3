/*
 * Collects Connector elements from a server.xml SAX stream into the owning parser's connectors
 * list. Each Connector start tag creates a new ServerConnector2 and fills it from the attributes
 * it recognizes. Its end tag appends that object to the owner.
 */
package com.ixdaria.cbs;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ServerXmlHandler
extends DefaultHandler {

	/**
	 * Holds the current connector between its start and end events.
	 */
	private ServerConnector2 connector;
	final ServerXmlParser2 owner;
	
	ServerXmlHandler(ServerXmlParser2 anOwner) {
		super();
		owner = anOwner;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
        // The element name is matched exactly, while attribute names are matched ignoring case, so
        // port and PORT both set the port; unknown attributes are skipped.
        if ("Connector".equals(localName)) {
            String atName;
            
            connector = new ServerConnector2(owner);
            
            for (int i = 0; atts != null && i < atts.getLength(); i++) {
                atName = atts.getQName(i);
                if ("port".equalsIgnoreCase(atName)) {
                	connector.setPort(atts.getValue(i));
                } else if ("scheme".equalsIgnoreCase(atName)) {
                	connector.setScheme(atts.getValue(i));
                } else if ("address".equalsIgnoreCase(atName)) {
                	connector.setAddress(atts.getValue(i));
                } else if ("protocol".equalsIgnoreCase(atName)) {
                	connector.setProtocol(atts.getValue(i));
                } else if ("maxThreads".equalsIgnoreCase(atName)) {
                	connector.setMaxThreads(atts.getValue(i));
                } else if ("maxKeepAliveRequests".equalsIgnoreCase(atName)) {
                	connector.setMaxKeepAliveRequests(atts.getValue(i));
                } else if ("connectionTimeout".equalsIgnoreCase(atName)) {
                	connector.setConnectionTimeout(atts.getValue(i));
                } else if ("keystoreFile".equalsIgnoreCase(atName)) {
                	connector.setKeystoreFile(atts.getValue(i));
                } else if ("keystorePass".equalsIgnoreCase(atName)) {
                	connector.setKeystorePass(atts.getValue(i));
                } else if ("keyAlias".equalsIgnoreCase(atName)) {
                	connector.setKeyAlias(atts.getValue(i));
                }
            }
        }
	}

	@Override
	public void endElement(String uri, String localname, String qName) {
        if ("Connector".equals(localname)) {
            // A self-closing Connector still produces both events, so it is added once, with
            // whatever attributes it carried.
            owner.connectors.add(connector);
        }
	}
}

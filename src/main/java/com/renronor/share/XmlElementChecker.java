/*
 * Scans a UTF-8 XML stream for a start element that has the given local name and the data services
 * namespace, and stops at the first match. isFound reports the result of the latest parse.
 */
package com.renronor.share;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmlElementChecker extends XmlLoader {

	private String elementName;

	private boolean found;

	public XmlElementChecker(String name) {
		super();
		this.elementName = name;
	}

	@Override
	protected void parse(InputStream in) throws UnsupportedEncodingException, XMLStreamException {
		// The flag is reset first, so a reused checker reports only the latest stream, and a null
		// stream gives false.
		this.found = Boolean.FALSE;

		if (in == null) {
			return;
		}

		XMLStreamReader entry = this.factory.createXMLStreamReader(new InputStreamReader(in, "UTF-8"));

		try {
			while (entry.hasNext()) {
				int event = entry.next();
				// StAX event constants are positive, so a non-positive value ends the scan.
				if (event <= 0) {
					break;
				}

				if (!entry.isStartElement()) {
					continue;
				}

				if (entry.getLocalName() == null) {
					continue;
				}

				// Elements with no namespace cannot match and are skipped.
				if (entry.getNamespaceURI() == null) {
					continue;
				}

				if (!entry.getLocalName().equals(elementName) || !entry.getNamespaceURI().equals("http://schemas.microsoft.com/ado/2007/08/dataservices")) {
					continue;
				}

				found = Boolean.TRUE;
				break;
			}
		}
		finally {
			// Closing the StAX reader does not close the underlying input stream.
			entry.close();
		}
	}

	public boolean isFound() {
		return found;
	}

}

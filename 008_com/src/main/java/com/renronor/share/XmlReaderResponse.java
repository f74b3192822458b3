/*
 * Wraps the response stream in an XmlReader when XmlLoader passes it to parse; a null stream keeps
 * getResult returning null.
 */
package com.renronor.share;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamException;

public class XmlReaderResponse extends XmlLoader {
	private XmlReader entry;

	@Override
	protected void parse(InputStream xmlStream) throws UnsupportedEncodingException, XMLStreamException {
		entry = xmlStream == null ? null : new XmlReader(xmlStream);
	}

	public XmlReader getResult() {
		return entry;
	}
}

/*
 * Wraps the response stream in a Reader2 when XmlLoader hands it to parse; a null stream leaves
 * getResult returning null.
 */
package com.renronor.share;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamException;

public class ReaderResponse extends XmlLoader {
	private Reader2 entry;

	@Override
	protected void parse(InputStream xmlStream) throws UnsupportedEncodingException, XMLStreamException {
		entry = xmlStream == null ? null : new Reader2(xmlStream);
	}

	public Reader2 getResult() {
		return entry;
	}

}

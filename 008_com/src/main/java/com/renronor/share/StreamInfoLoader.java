/*
 * Wraps the input stream in a StreamInfo when parsed; a null stream leaves the value null.
 */
package com.renronor.share;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamException;

public class StreamInfoLoader extends XmlLoader {

	private StreamInfo value;

	@Override
	protected void parse(InputStream in) throws UnsupportedEncodingException, XMLStreamException {
		// Each call replaces the earlier value, including with null.
		this.value = in != null ? new StreamInfo(in) : null;
	}

	public StreamInfo getValue() {
		return this.value;
	}

}

/*
 * Keeps the whole response stream as a string read by OdataEncoder, or null for a null stream.
 */
package com.renronor.share;

import java.io.InputStream;

public class StringResponse extends XmlLoader {
	private String body;

	@Override
	protected void parse(InputStream xmlStream) {
		body = xmlStream == null ? null : OdataEncoder.readString(xmlStream);
	}

	public String getBody() {
		return body;
	}
}

/*
 * Parses a response body into one FileEntity with the inherited context. A null stream leaves the
 * value unchanged.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class FileLoader extends BaseResponse {

	private FileEntity value;

	public FileLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, XMLStreamException {

		if (in == null) {
			return;
		}

		this.value = new FileEntity();
		this.value.load(context, in);
	}

	public FileEntity getValue() {
		return this.value;
	}
}

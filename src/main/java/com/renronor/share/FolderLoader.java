/*
 * Parses a response body into one FolderEntity with the inherited context. A null stream leaves
 * the value unchanged.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class FolderLoader extends BaseResponse {

	private FolderEntity value;

	public FolderLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, XMLStreamException {

		if (in == null) {
			return;
		}

		this.value = new FolderEntity();
		this.value.load(context, in);
	}

	public FolderEntity getValue() {
		return this.value;
	}
}

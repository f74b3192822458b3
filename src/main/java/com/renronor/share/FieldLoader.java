/*
 * Parses a response body into one FieldEntity with the inherited context. A null stream leaves the
 * value unchanged.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class FieldLoader extends BaseResponse {

	private FieldEntity value;

	public FieldLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, XMLStreamException {

		if (in == null) {
			return;
		}

		this.value = new FieldEntity();
		this.value.load(context, in);
	}

	public FieldEntity getValue() {
		return this.value;
	}
}

/*
 * Parses a response body into one ViewEntity with the inherited context. A null stream leaves the
 * value unchanged.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class ViewLoader extends BaseResponse {

	private ViewEntity value;

	public ViewLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, XMLStreamException {

		if (in == null) {
			return;
		}

		this.value = new ViewEntity();
		this.value.load(context, in);
	}

	public ViewEntity getValue() {
		return this.value;
	}
}

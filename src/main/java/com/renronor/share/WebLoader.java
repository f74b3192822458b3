/*
 * Parses a response body into one WebEntity with the inherited context. A null stream leaves the
 * value unchanged.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class WebLoader extends BaseResponse {

	private WebEntity value;

	public WebLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, XMLStreamException {

		if (in == null) {
			return;
		}

		this.value = new WebEntity();
		this.value.load(context, in);
	}

	public WebEntity getValue() {
		return this.value;
	}
}

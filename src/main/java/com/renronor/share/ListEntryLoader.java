package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

/**
 * Parses a response body into one ListEntry with the inherited context. A null stream leaves the
 * value unchanged.
 */
public class ListEntryLoader extends BaseResponse {

	private ListEntry value;

	public ListEntryLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, XMLStreamException {

		if (in == null) {
			return;
		}

		this.value = new ListEntry();
		this.value.load(context, in);
	}

	public ListEntry getValue() {
		return this.value;
	}
}

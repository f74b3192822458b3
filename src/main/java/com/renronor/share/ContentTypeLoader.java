/*
 * Parses a response body into one ContentTypeEntity with the inherited context. If the stream is
 * null, the value stays as it was, null at first.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class ContentTypeLoader extends BaseResponse {

	private ContentTypeEntity value;

	public ContentTypeLoader(EntityOptions context) {
		super(context);
	}

	/**
	 * This form also passes an enabled flag to the base class.
	 */
	public ContentTypeLoader(boolean enabled, EntityOptions context) {
		super(enabled, context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, XMLStreamException {

		if (in == null) {
			return;
		}

		// Each non-null parse builds a new entity and replaces the previous one.
		this.value = new ContentTypeEntity();
		this.value.load(context, in);
	}

	public ContentTypeEntity getValue() {
		return this.value;
	}
}

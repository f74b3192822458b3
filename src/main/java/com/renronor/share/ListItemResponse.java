/*
 * Loads the response stream into a single ListItem2, or leaves the result null when the stream is
 * null.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class ListItemResponse extends BaseResponse {
	private ListItem2 entry;
	public ListItemResponse(EntityOptions opt) {
		// Logging defaults to on, as in BaseResponse.
		this(true, opt);
	}
	public ListItemResponse(boolean log, EntityOptions opt) {
		super(log, opt);
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, XMLStreamException {
		if(xmlStream != null) {
			entry = new ListItem2();
			entry.loadFromStream(context, xmlStream);
		}
	}
	
	public ListItem2 getResult() {
		return entry;
	}
}

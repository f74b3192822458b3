/*
 * Loads the response stream into a WebPartEntry with the shared EntityOptions; a null stream
 * leaves getResult returning null.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class WebPartEntryResponse extends BaseResponse {
	private WebPartEntry entry;
	public WebPartEntryResponse(EntityOptions opt) {
		super(opt);
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, XMLStreamException {
		if(xmlStream != null) {
			entry= new WebPartEntry();
			entry.loadFromStream(context, xmlStream);
		}
	}
	
	public WebPartEntry getResult() {
		return entry;
	}
}

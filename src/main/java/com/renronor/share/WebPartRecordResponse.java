/*
 * Loads the response stream into a WebPartRecord with the shared EntityOptions; a null stream
 * leaves getResult returning null.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class WebPartRecordResponse extends BaseResponse {
	private WebPartRecord entry;
	public WebPartRecordResponse(EntityOptions opt) {
		super(opt);
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, XMLStreamException {
		if(xmlStream != null) {
			entry= new WebPartRecord();
			entry.loadFromStream(context, xmlStream);
		}
	}
	
	public WebPartRecord getResult() {
		return entry;
	}
}

/*
 * Loads the response stream into a ZoneEntry with the shared EntityOptions; a null stream leaves
 * getResult returning null.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class ZoneEntryResponse extends BaseResponse {
	private ZoneEntry entry;
	public ZoneEntryResponse(EntityOptions opt) {
		super(opt);
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, XMLStreamException {
		if(xmlStream != null) {
			entry= new ZoneEntry();
			entry.loadFromStream(context, xmlStream);
		}
	}
	
	public ZoneEntry getResult() {
		return entry;
	}
}

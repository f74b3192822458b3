/*
 * Loads the response stream into a ListEntryInfo using the EntityOptions from BaseResponse; when
 * the stream is null, getResult stays null.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class ListEntryInfoResponse extends BaseResponse {
	private ListEntryInfo info;
	public ListEntryInfoResponse(EntityOptions opt) {
		super(opt);
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, XMLStreamException {
		if(xmlStream != null) {
			info = new ListEntryInfo();
			info.loadFromStream(context, xmlStream);
		}
	}
	
	public ListEntryInfo getResult() {
		return info;
	}
}

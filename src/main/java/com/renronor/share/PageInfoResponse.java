/*
 * Loads the response stream into a PageInfo with the shared EntityOptions; a null stream leaves
 * getResult returning null.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

public class PageInfoResponse extends BaseResponse {
	private PageInfo entry;
	public PageInfoResponse(EntityOptions opt) {
		super(opt);
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, XMLStreamException {
		if(xmlStream != null) {
			entry= new PageInfo();
			entry.loadFromStream(context, xmlStream);
		}
	}
	
	public PageInfo getResult() {
		return entry;
	}
}

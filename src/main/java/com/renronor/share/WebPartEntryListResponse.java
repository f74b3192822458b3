/*
 * Collects each entry element of the response stream as a WebPartEntry loaded with the shared
 * EntityOptions, keeping document order in entries.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class WebPartEntryListResponse extends BaseResponse {
	List<WebPartEntry> entries;

	public WebPartEntryListResponse(EntityOptions opt) {
		super(opt);
		entries = new LinkedList<WebPartEntry>();
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		XmlPathExtractor extractor = new XmlPathExtractor() {
			@Override
			protected void onExtracted(String item) {
				WebPartEntry entry = new WebPartEntry();
				entry.loadFromXml(context, item);
				entries.add(entry);
			}
		};
		// Only elements named entry reach onExtracted; without any, the list stays empty, and
		// getEntries returns this same list.
		extractor.extract(xmlStream, new String[] { "entry" });
	}

	public List<WebPartEntry> getEntries() {
		return entries;
	}

}

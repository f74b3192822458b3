/*
 * Collects each entry element of the response stream as a ZoneEntry loaded with the shared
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

public class ZoneEntryListResponse extends BaseResponse {
	List<ZoneEntry> entries;

	public ZoneEntryListResponse(EntityOptions opt) {
		super(opt);
		entries = new LinkedList<ZoneEntry>();
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		XmlPathExtractor extractor = new XmlPathExtractor() {
			@Override
			protected void onExtracted(String item) {
				ZoneEntry entry = new ZoneEntry();
				entry.loadFromXml(context, item);
				entries.add(entry);
			}
		};
		// Only elements named entry reach onExtracted; without any, the list stays empty, and
		// getEntries returns this same list.
		extractor.extract(xmlStream, new String[] { "entry" });
	}

	public List<ZoneEntry> getEntries() {
		return entries;
	}

}

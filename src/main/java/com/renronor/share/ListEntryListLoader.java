// Written for this build: the list feed loader SharePointClient.getLists reads a site's lists with (ContentTypeListLoader's
// form for ListEntry, whose single-entry loader is ListEntryLoader).
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Collects a ListEntry from each entry of a list feed. Items accumulate across repeated parse calls.
 */
public class ListEntryListLoader extends BaseResponse {

	List<ListEntry> items = new LinkedList<ListEntry>();

	public ListEntryListLoader(EntityOptions context) {
		super(context);
	}

	@Override
	protected void parse(InputStream in) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		new XmlPathExtractor() {
			@Override
			protected void onExtracted(String rawXml) {
				// Each top-level entry is one list, loaded on its own from its raw XML.
				ListEntry value = new ListEntry();
				value.loadXml(context, rawXml);
				items.add(value);
			}

		}.extract(in, "entry");
	}

	public List<ListEntry> getItems() {
		return this.items;
	}
}

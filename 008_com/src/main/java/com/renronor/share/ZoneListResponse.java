/*
 * Parses a feed of entry elements into IndexedEntry objects and stamps each with position data.
 * parse first collects the entries in document order, giving each a global index from 0. It then
 * walks them again to number them within their group key and to attach the zone id, plus the zone
 * index when it is not negative.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class ZoneListResponse extends BaseResponse {
	List<IndexedEntry> entries;
	private String zoneId;
	private int zoneIndex;

	public ZoneListResponse(String zoneId, int zoneIndex, EntityOptions opt) {
		super(opt);
		entries = new LinkedList<IndexedEntry>();
		this.zoneId = zoneId;
		this.zoneIndex = zoneIndex;
	}

	@Override
	protected void parse(InputStream xmlStream) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException {
		XmlPathExtractor extractor = new XmlPathExtractor() {
			// The counter lives in the extractor that each parse call creates, so it starts again
			// at 0 per call.
			private int globalIndex = 0;

			@Override
			protected void onExtracted(String item) {
				IndexedEntry entry = new IndexedEntry();
				entry.loadFromXml(context, item);
				SerializableRawStringEntity index = new SerializableRawStringEntity();
				index.setRawString(context, String.valueOf(globalIndex++));
				entry.setGlobalIndex(index);
				entries.add(entry);
			}
		};
		extractor.extract(xmlStream, new String[] { "entry" });

		// Number the entries within each group, starting at 1
		Map<String, Integer> zoneIndexes = new HashMap<String, Integer>();
		for (IndexedEntry entry : entries) {
			Integer index = zoneIndexes.get(entry.getGroupKey());
			// A group key seen for the first time counts from 0 here, so its first entry gets 1;
			// keys A, B, A get group indexes 1, 1, 2 and global indexes 0, 1, 2.
			index = index == null ? 0 : index;
			Integer nextIndex = index + 1;
			zoneIndexes.put(entry.getGroupKey(), nextIndex);
			SerializableRawStringEntity subIndex = new SerializableRawStringEntity();
			subIndex.setRawString(context, String.valueOf(nextIndex));
			entry.setGroupIndex(subIndex);
			
			// The zone index is only set when one was given
			if ( zoneIndex >= 0 ) {
				SerializableRawStringEntity index2 = new SerializableRawStringEntity();
				index2.setRawString(context, String.valueOf(zoneIndex));
				entry.setZoneIndex(index2);
			}
			// Each entry gets the zone id, whether or not a zone index was set.
			SerializableRawStringEntity zone = new SerializableRawStringEntity();
			zone.setRawString(context, zoneId);
			entry.setZoneId(zone);
		}
	}

	public List<IndexedEntry> getEntries() {
		return entries;
	}

}

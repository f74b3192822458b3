/*
 * Called by XmlPathExtractor once per extracted chunk. It parses each chunk into an AtomEntry with
 * the owning EntryListReader's context and appends it to that reader's entries list.
 */
package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class AtomEntryHandler extends XmlPathExtractor
{
	final EntryListReader reader;

	AtomEntryHandler(EntryListReader reader)
	{
		this.reader = reader;
	}

	protected void onExtracted(String chunk) throws IOException, XMLStreamException
	{
		AtomEntry entry = new AtomEntry();
		entry.parse(reader.context, chunk);
		reader.entries.add(entry);
	}
}

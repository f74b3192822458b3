/*
 * Collects the Atom entries of a response. load runs an AtomEntryHandler over the stream for
 * "entry" elements, and the handler parses each one with this reader's context and appends it to
 * entries.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class EntryListReader extends ContextLoader
{
	/**
	 * Package-private so AtomEntryHandler can append to it; getEntries returns this same list.
	 */
	List entries;

	public EntryListReader(SerializationMode option)
	{
		super(option);
		this.entries = new LinkedList();
	}

	protected void load(InputStream inputStream) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		new AtomEntryHandler(this).extract(inputStream, new String[]
		{"entry"});
	}

	public List getEntries()
	{
		return entries;
	}
}

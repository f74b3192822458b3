package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class EntryListResponse
		extends ContextLoader
{
	List	entries	= new LinkedList();
	
	public EntryListResponse( SerializationMode mode )
	{
		super( mode );
	}
	
	@Override
	protected void parseStream( InputStream is ) throws IOException, ParserConfigurationException, XMLStreamException, TransformerException, SAXException
	{
		// Each "entry" element becomes one ListEntry, appended in document order; entries is never
		// cleared here, so a second parse adds to the first.
		new EntryListHandler( this ).extract( is, "entry" );
	}
	
	public List getEntries()
	{
		return entries;
	}
}

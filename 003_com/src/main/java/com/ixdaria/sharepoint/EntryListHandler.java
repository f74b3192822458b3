package com.ixdaria.sharepoint;

import com.renronor.share.XmlPathExtractor;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

class EntryListHandler
		extends XmlPathExtractor
{
	final EntryListResponse	owner;
	
	EntryListHandler( EntryListResponse owner )
	{
		this.owner = owner;
	}
	
	@Override
	protected void onExtracted( String xml ) throws IOException, XMLStreamException
	{
		// If setXml throws, the fragment is dropped before it reaches the owner's list.
		ListEntry entry = new ListEntry();
		entry.setXml( owner.context, xml );
		owner.entries.add( entry );
	}
}

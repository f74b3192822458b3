// Written for this build: the single SharePoint REST entry that SingleEntityHandler reads; its properties are kept by name.
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

/**
 * One entity of a SharePoint REST answer, read from its Atom entry.
 */
public class SingleEntity extends ODataEntryEntity
{
	public SingleEntity()
	{
		super();
	}

	/** The name SingleEntityHandler reads the answer stream by. */
	public void readFrom(EntityOptions so, InputStream in) throws IOException, XMLStreamException
	{
		loadFromStream(so, in);
	}
}

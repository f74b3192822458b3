// Written for this build: the flattened client's SharePoint list entry (one Atom entry of a list answer, or of a $batch part) that the list loaders and BatchResponseReader fill.
package com.ixdaria.sharepoint;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * A SharePoint list read from its Atom entry; {@link #getValues()} holds its properties
 * (Id, Title, BaseTemplate, ...).
 */
public class BatchResponse extends ODataEntryRecord
{
	public BatchResponse()
	{
		super();
	}

	/** The name BatchResponseReader hands the XML of one $batch part by. */
	public void parse(SerializationMode usage, String xml) throws IOException, XMLStreamException
	{
		setXml(usage, xml);
	}

	/**
	 * The list's "Id" property (its GUID), null when the entry has none.
	 */
	public String getId()
	{
		return getString("Id");
	}
}

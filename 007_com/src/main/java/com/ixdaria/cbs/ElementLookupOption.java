/*
 * Gathers the text-only children of the element at the end of a tag path into a hash map keyed by
 * each entry's key, so getElement can fetch one by id.
 */
package com.ixdaria.cbs;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Use this to collect element tags and look up the element by key.
 */
public class ElementLookupOption extends XmlTagOption
{
	protected Map<String, AttributeValue> elementMap = new HashMap<String, AttributeValue>();

	protected ElementLookupOption()
	{
		super();
		
	}

	@Override
	protected void readElement(TagPathOption option, XMLStreamReader reader, String tag) throws XMLStreamException
	{
		new XmlElementReader().readUntilEnd(reader, tag, elementMap);
	}
	
	/**
	 * Returns null for an id that was never read.
	 */
	public AttributeValue getElement(String id)
	{
		return (AttributeValue)elementMap.get(id);
	}
}

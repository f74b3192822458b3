package com.ixdaria.cbs;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Use this to collect a list of element with the same tag name into a list.
 */
public class ElementMapListOption extends XmlTagOption
{
	private List<LinkedHashMap<String, AttributeValue>> elementMaps = new LinkedList<LinkedHashMap<String, AttributeValue>>();

	protected ElementMapListOption()
	{
		super();
	}

	/**
	 * Each call appends a new map, so each matched element keeps its own entries. The map is
	 * listed before reading, so it stays in the list even if reading throws.
	 */
	@Override
	protected void readElement(TagPathOption option, XMLStreamReader reader, String tag) throws XMLStreamException
	{
		LinkedHashMap<String, AttributeValue> elementMap = new LinkedHashMap<String, AttributeValue>();
		elementMaps.add(elementMap);
		new XmlElementReader().readUntilEnd(reader, tag, elementMap);
	}
}

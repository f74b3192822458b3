/*
 * Each time the path's last element is read, appends a new insertion-ordered map to the list and
 * then fills it with that element's text-only children, so the list holds one map per read, in
 * read order.
 */
package com.ixdaria.cbs;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ElementMapListOptionCopy extends XmlTagOption
{
	private List<LinkedHashMap<String, AttributeValue>> elementMaps = new LinkedList<LinkedHashMap<String, AttributeValue>>();

	protected ElementMapListOptionCopy()
	{
		super();
	}

	@Override
	protected void readElement(TagPathOption option, XMLStreamReader reader, String tag) throws XMLStreamException
	{
		LinkedHashMap<String, AttributeValue> elementMap = new LinkedHashMap<String, AttributeValue>();
		elementMaps.add(elementMap);
		new XmlElementReader().readUntilEnd(reader, tag, elementMap);
	}
}

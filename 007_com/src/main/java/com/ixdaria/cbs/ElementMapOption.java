package com.ixdaria.cbs;

import java.util.LinkedHashMap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Use this to collect the child elements of a tag into a map.
 */
public class ElementMapOption extends XmlTagOption
{
	private LinkedHashMap<String, AttributeValue> elementMap = new LinkedHashMap<String, AttributeValue>();

	protected ElementMapOption()
	{
		super();
	}

	/**
	 * Every call fills the same map. A repeated key replaces the value but keeps its first
	 * insertion position.
	 */
	@Override
	protected void readElement(TagPathOption option, XMLStreamReader reader, String tag) throws XMLStreamException
	{
		new XmlElementReader().readUntilEnd(reader, tag, elementMap);
	}
}

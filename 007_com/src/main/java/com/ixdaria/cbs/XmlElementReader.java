/*
 * Copies the text-only child elements of one XML element into a map, reading from just after its
 * start tag until its matching end tag.
 */
package com.ixdaria.cbs;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmlElementReader
{
	protected XmlElementReader()
	{
		super();
	}

	/**
	 * Only attribute local names are kept; getElementText needs text-only content and stops on the
	 * child's end tag, and a repeated key overwrites the earlier entry.
	 */
	protected void readEntry(XMLStreamReader reader, Map<String, AttributeValue> map) throws XMLStreamException
	{
		XmlElementValue elm = new XmlElementValue(reader.getLocalName());

		for (int index = 0; index < reader.getNamespaceCount(); index++)
		{
			elm.addNamespace(reader.getNamespacePrefix(index), reader.getNamespaceURI(index));
		}

		for (int index = 0; index < reader.getAttributeCount(); index++)
		{
			elm.addAttribute(new XmlAttribute(reader.getAttributeLocalName(index), reader.getAttributeValue(index)));
		}

		elm.text = reader.getElementText();
		map.put(elm.getKey(), elm);
	}

	/**
	 * For <a><x>1</x><y>2</y></a> with tag "a", stores x and y and returns at </a>; if the stream
	 * runs out first, this throws.
	 */
	protected void readUntilEnd(XMLStreamReader reader, String tag, Map<String, AttributeValue> map) throws XMLStreamException
	{
		while (reader.hasNext() && reader.next() > 0)
		{
			if (reader.isStartElement())
			{
				readEntry(reader, map);
			}
			else if (reader.isEndElement())
			{
				if (reader.getLocalName().equals(tag))
				{
					return;
				}
			}
		}

		throw new XMLStreamException("Premature end of file");
	}
}

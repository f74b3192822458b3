package com.ixdaria.cbs;

import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Use this to collect element tags and look up the element by key.  Children of a "version" element
 * are collected into a separate map and looked up with getVersion.
 */
public class VersionedElementLookupOption extends ElementLookupOption
{
	protected Map<String, AttributeValue> versionMap = new HashMap<String, AttributeValue>();

	protected VersionedElementLookupOption()
	{
		super();
	}

	@Override
	protected void readElement(TagPathOption option, XMLStreamReader reader, String tag) throws XMLStreamException
	{
		new XmlElementReader()
		{
			@Override
			protected void readEntry(XMLStreamReader reader, Map<String, AttributeValue> map) throws XMLStreamException
			{
				// A "version" child is read up to its own end tag, so its text-only children go to
				// versionMap and the outer loop resumes after it. The inner reader is plain, so
				// nested "version" tags get no special handling.
				if ("version".equals(reader.getLocalName()))
				{
					new XmlElementReader().readUntilEnd(reader, "version", versionMap);
				}
				else
				{
					super.readEntry(reader, map);
				}
			}
		}.readUntilEnd(reader, tag, elementMap);
	}

	public AttributeValue getVersion(String id)
	{
		return versionMap.get(id);
	}
}

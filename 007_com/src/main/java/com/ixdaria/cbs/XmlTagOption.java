/*
 * Finds an element by following a path of tag names through a StAX stream, then hands the reader
 * to the subclass's readElement to capture that element. decode unpacks a property string holding
 * the path list and the XML, and passes both to the inherited parseXml as a TagPathOption. encode
 * writes the stored path and the subclass's toXml output back under the same two properties. read
 * must run before encode, because encode walks the tags that read stores.
 */
package com.ixdaria.cbs;

import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.renronor.share.ParseOption;
import com.renronor.share.XmlObject;
import com.renronor.share.XmlProperties;
import com.renronor.share.XmlStringList;

public abstract class XmlTagOption extends XmlObject
{
	private String[] tags;

	protected XmlTagOption()
	{
		super();
	}

	@Override
	protected void read(ParseOption inOption, XMLStreamReader parer) throws XMLStreamException
	{
		if (!(inOption instanceof TagPathOption))
		{
			throw new RuntimeException("Invalid option");
		}

		TagPathOption option = (TagPathOption)inOption;
		
		tags = option.tags;
		// Matching is by local name at any depth: with tags {"Root","Items"}, <Root> advances the
		// index and the first later <Items> start calls readElement. An end tag named like the tag
		// being sought, or the end of the stream, stops the search without reading. tags must hold
		// at least one entry.
		int getTagIndex = 0;
		// descend along the tag path, then read the last tag's element
		while (parer.hasNext() && parer.next() > 0)
		{
			String tagGet = tags[getTagIndex];
			
			if (parer.isStartElement())
			{
				if (parer.getLocalName().equals(tagGet))
				{
					if (getTagIndex < tags.length - 1)
					{
						getTagIndex++;
					}
					else
					{
						readElement(option, parer, tagGet);
						break;
					}
				}
			}
			else if (parer.isEndElement())
			{
				if (parer.getLocalName().equals(tagGet))
				{
					break;
				}
			}
		}
	}
	
	protected abstract void readElement(TagPathOption path, XMLStreamReader reader, String parentTag) throws XMLStreamException;
	
	/////////////////////////////////////////////////////////////////////////////
	// Override from: XmlObject
	/////////////////////////////////////////////////////////////////////////////
	@Override
	public void decode(ParseOption inOption, String data)
	{
		XmlProperties xml = new XmlProperties(data);
		List list = new LinkedList();
		{
			XmlStringList tags = xml.getList("ParTag");
			// Each ParTag entry becomes one path step, in list order.
			for (int getTagIndex = 0; getTagIndex < tags.size(); getTagIndex++)
			{
				list.add(tags.get(getTagIndex));
			}
		}
		parseXml(new TagPathOption(inOption, (String[])list.toArray(new String[list.size()])), xml.getString("ParXml"));
	}
	
	@Override
	public String encode()
	{
		XmlStringList tags = new XmlStringList();
		for (String tagPut : this.tags)
		{
			tags.add(tagPut);
		}
		
		XmlProperties xml = new XmlProperties();
		xml.put("ParTag", tags.encode());
		xml.put("ParXml", toXml());
		
		return xml.toString();
	}
}

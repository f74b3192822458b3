/*
 * Stores the text of the element ending a tag path and returns it unchanged from toXml, which
 * gives an empty string before any read.
 */
package com.ixdaria.cbs;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class TextXmlOption extends XmlTagOption
{
	private String text = "";

	protected TextXmlOption()
	{
		super();
		
	}

	@Override
	protected void readElement(TagPathOption option, XMLStreamReader reader, String parentTag) throws XMLStreamException
	{
		text = reader.getElementText();
	}
	
	@Override
	public String toXml()
	{
		return text;
	}
}

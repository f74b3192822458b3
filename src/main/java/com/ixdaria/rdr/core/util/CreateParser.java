package com.ixdaria.rdr.core.util;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs one SAX handler over an XML stream (ReqXml.parse); a read or parse failure is thrown unchecked
 * (IllegalStateException with the cause), as ReqXml.parse declares none.
 */
class CreateParser
{
	private final DefaultHandler handler;

	CreateParser(DefaultHandler handler)
	{
		this.handler = handler;
	}

	void parse(InputStream in)
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			SAXParser parser = factory.newSAXParser();
			parser.parse(in, handler);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("[CreateParser] " + e.getMessage(), e);
		}
	}
}

package com.ixdaria.afc.util;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Written for this build (in no file; the openbfs RetentionXml reads retention files through it):
 * runs one SAX handler over an XML stream. parse declares no checked exception, so a parse or
 * read failure comes back as a RuntimeException carrying the cause. External entities and DTDs
 * are not fetched.
 */
public class SaxParser
{
	private final DefaultHandler handler;

	public SaxParser(DefaultHandler handler)
	{
		this.handler = handler;
	}

	public void parse(InputStream in)
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(false);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(in, handler);
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			throw new RuntimeException("[SaxParser.parse] " + e.getMessage(), e);
		}
	}
}

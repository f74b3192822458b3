package com.ixdaria.cbs;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class XmlParser
{

	private DefaultHandler handler;
	private SAXParser parser;

	public XmlParser()
	{
	}
	public XmlParser(DefaultHandler defaulthandler)
	{
		handler = defaulthandler;
		createParser();
	}

	/**
	 * Any failure is only printed, leaving the parser null, so a later parse call fails and is
	 * printed as well.
	 */
	private void createParser()
	{
		try
		{
			SAXParserFactory saxfactory = SAXParserFactory.newInstance();
			// Namespace awareness is needed so that handlers receive local names in startElement.
			saxfactory.setNamespaceAware(true);
			saxfactory.setValidating(true);
			// Do not resolve external general entities
			saxfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser = saxfactory.newSAXParser();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Errors are printed, not thrown, so callers cannot tell whether parsing succeeded.
	 */
	public void parse(InputStream inputstream)
	{
		try
		{
			parser.parse(inputstream, handler);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
		
}

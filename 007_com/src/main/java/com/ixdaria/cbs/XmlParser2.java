/*
 * Wraps a namespace-aware, validating SAX parser that feeds a stream's events to the handler given
 * at construction. Failures during setup or parsing are printed, not thrown. The no-argument
 * constructor builds no parser, so parse on such an instance fails inside its own catch.
 */
package com.ixdaria.cbs;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class XmlParser2
{
	private DefaultHandler handler;
	private SAXParser parser;

	public XmlParser2()
    {
    }

	public XmlParser2(DefaultHandler h)
	{
		handler = h;
		initParser();
	}

	private void initParser()
	{
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(true);
			// do not resolve external general entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// If any setup step throws, parser stays null.
			parser = factory.newSAXParser();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void parse(InputStream is)
	{
		try {
			parser.parse(is, handler);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}

// Written for this build: in no file. The parser LicenseCodec and LicenseInfoXmlWriter read licence
// XML with (into LicenseCodecHandler / LicenseHandler). In force: this build reads no licence, so
// parse refuses and no licence field or key is ever taken from a stream.
package com.ixdaria.obs.core.lic;

import java.io.InputStream;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXParseException;

/**
 * Reads a licence XML stream into its content handler. No licence is read in this build: parse
 * refuses with the SAXParseException its callers catch, so they return their record as it was
 * (no licence fields set).
 */
public class LicenseXmlParser
{
	private final ContentHandler handler;

	public LicenseXmlParser(ContentHandler handler)
	{
		this.handler = handler;
	}

	public ContentHandler getHandler()
	{
		return handler;
	}

	/** Refused: this build reads no licence XML. */
	public void parse(InputStream in) throws SAXParseException
	{
		throw new SAXParseException("Licence XML is not read by this build: no licence is held", null);
	}
}

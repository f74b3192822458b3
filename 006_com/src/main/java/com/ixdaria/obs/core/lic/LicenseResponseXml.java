/*
 * Reads and writes an XML document made of a root element holding one empty product element and
 * one empty response element, with all data carried in attributes. readRecord parses a stream
 * through SaxLicenseParser with a fresh LicenseResponseXmlHandler, which fills the current
 * licenseInfo record. writeXml emits the same record through a JAXP SAX transformer. Element and
 * attribute names come from the LicenceErrorCode constants below, which the handler also uses, so
 * reading and writing agree on names.
 */
package com.ixdaria.obs.core.lic;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class LicenseResponseXml implements LicenseSerializer
{
	private SaxLicenseParser parser;
	private LicenseResponseXmlHandler handler;
	/**
	 * The record that reads fill and writes serialize; package visibility lets the handler call
	 * its setters directly. It starts as a LicenseInfo and setRecord replaces it.
	 */
	LicenseRecord licenseInfo;

	public LicenseResponseXml()
	{
		licenseInfo = new LicenseInfo();
	}

	static final String licenseRootName = LicenceErrorCode.LICENSE_TAG;
	static final String clientIdAttribute = LicenceErrorCode.LICENSE_ID_ATTR;
	static final String versionAttribute = LicenceErrorCode.KEY_ATTR;
	static final String productElementName = LicenceErrorCode.PRODUCT_TAG;
	static final String productIdAttribute = LicenceErrorCode.PRODUCT_ID_ATTR;
	static final String productNameAttribute = LicenceErrorCode.PRODUCT_NAME_ATTR;
	static final String productTypeAttribute = LicenceErrorCode.PRODUCT_TYPE_ATTR;

	// interface

	@Override
	public void setRecord( LicenseRecord record )
	{
		licenseInfo = record;
	}

	/**
	 * Returns the current record itself, not a new one, so the caller shares the instance that
	 * later reads fill and writes read.
	 */
	@Override
	public LicenseRecord createRecord()
	{
		return licenseInfo;
	}

	/**
	 * Parses into the current record without resetting it, so a value missing from the stream
	 * keeps whatever it held before; a new handler and parser are built for each call.
	 */
	@Override
	public LicenseRecord readRecord( InputStream is )
	{
		handler = new LicenseResponseXmlHandler( this );
		parser = new SaxLicenseParser( handler );
		parser.parse( is );
		return licenseInfo;
	}

	/**
	 * Closing the writer in finally flushes the buffered text and also closes out, since
	 * OutputStreamWriter closes the stream it wraps; out cannot be written to afterwards.
	 */
	@Override
	public void writeRecord( OutputStream out ) throws IOException
	{
		Writer writer = null;
		try
		{
			writer = new BufferedWriter( new OutputStreamWriter( out, "UTF8" ) );
			writeXml( writer );
		}
		finally
		{
			if( writer != null )
				writer.close();
		}
	}

	/**
	 * Attribute sources mirror the handler: the root's clientIdAttribute comes from getType and
	 * its versionAttribute from getExpiry, which in LicenseInfo are the fields setName and setType
	 * filled from those same attributes, so a read followed by a write reproduces them.
	 */
	public void writeXml( Writer writer )
	{
		try
		{
			StreamResult streamResult = new StreamResult( writer );
			SAXTransformerFactory factory = (SAXTransformerFactory)SAXTransformerFactory.newInstance();
			TransformerHandler handler = factory.newTransformerHandler();
			handler.getTransformer().setOutputProperty( OutputKeys.ENCODING, "UTF8" );
			handler.setResult( streamResult );
			handler.startDocument();

			AttributesImpl atts = new AttributesImpl();

			atts.addAttribute( "", "", clientIdAttribute, "CDATA", licenseInfo.getType() );
			atts.addAttribute( "", "", versionAttribute, "CDATA", licenseInfo.getExpiry() );

			handler.startElement( "", "", licenseRootName, atts );

			// A fresh AttributesImpl for each element keeps the root's attributes off the child
			// elements.
			atts = new AttributesImpl();
			atts.addAttribute( "", "", productIdAttribute, "CDATA", licenseInfo.getVersion() );
			atts.addAttribute( "", "", productNameAttribute, "CDATA", licenseInfo.getHostId() );
			atts.addAttribute( "", "", productTypeAttribute, "CDATA", licenseInfo.getRegistrationDate() );
			handler.startElement( "", "", productElementName, atts );
			handler.endElement( "", "", productElementName );

			// versionAttribute is reused on response, this time carrying getLicensee, which
			// LicenseInfo fills through setEdition when the handler meets this attribute on
			// response.
			atts = new AttributesImpl();
			atts.addAttribute( "", "", versionAttribute, "CDATA", licenseInfo.getLicensee() );
			atts.addAttribute( "", "", "message", "CDATA", licenseInfo.getCompany() );
			handler.startElement( "", "", "response", atts );
			handler.endElement( "", "", "response" );

			handler.endElement( "", "", licenseRootName );
			handler.endDocument();
		}
		catch( TransformerConfigurationException ex )
		{
			ex.toString();
		}
		catch( SAXException ex1 )
		{
			ex1.toString();
		}
	}
}

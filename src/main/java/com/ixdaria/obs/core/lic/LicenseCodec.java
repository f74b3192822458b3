/*
 * Reads and writes a license document as XML through SAX, using the LicenseInfo2 it holds as both
 * source and target. readLicense builds a fresh LicenseCodecHandler and LicenseXmlParser on each
 * call. The handler writes straight into this codec's package-visible license field, so set or
 * reset the license before reading. writeXml streams a root element carrying version and time, an
 * empty license element with name, product and signature, and an empty response element with
 * response code and message.
 */
package com.ixdaria.obs.core.lic;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;

public class LicenseCodec implements LicenseIO
{

	private LicenseXmlParser parser;
	private LicenseCodecHandler handler;
	/**
	 * Starts as an empty LicenseInfo and is never cleared by readLicense, so attributes missing
	 * from a document keep their earlier values.
	 */
	LicenseInfo2 license = new LicenseInfo();
	static final String rootElement = LicenseConstants.LICENSE_ROOT;
	static final String versionAttr = LicenseConstants.VERSION_ATTR;
	static final String timeAttr = LicenseConstants.TIME_ATTR;
	static final String licenseElement = LicenseConstants.LICENSE_ELEMENT;
	static final String nameAttr = LicenseConstants.NAME_ATTR;
	static final String productAttr = LicenseConstants.PRODUCT_ATTR;
	static final String signatureAttr = LicenseConstants.SIGNATURE_ATTR;

	public void setLicense(LicenseInfo2 pLicense)
	{
		license = pLicense;
	}

	public LicenseInfo2 getLicense()
	{
		return license;
	}

	public LicenseInfo2 readLicense(InputStream pIn)
	{
		handler = new LicenseCodecHandler(this);
		parser = new LicenseXmlParser(handler);
		// A SAXParseException is caught and ignored, so a malformed document still returns the
		// license with whatever fields were set before the error.
		try
		{
			parser.parse(pIn);
		}
		catch (SAXParseException e)
		{
		}
		return license;
	}

	public void writeLicense(OutputStream pOut)
		throws IOException
	{
		Writer out = null;
		try
		{
			// Closing this writer in the finally block also closes pOut.
			out = new BufferedWriter(new OutputStreamWriter(pOut, "UTF8"));
			writeXml(out);
		}
		finally
		{	if( out != null )
				out.close();
		}
	}

	public void writeXml(Writer pOut)
	{
		try
		{
			StreamResult streamResult = new StreamResult(pOut);
			SAXTransformerFactory sf = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
			TransformerHandler th = sf.newTransformerHandler();
			th.getTransformer().setOutputProperty("encoding", "UTF8");
			th.setResult(streamResult);
			th.startDocument();
			AttributesImpl atts = new AttributesImpl();
			atts.addAttribute("", "", versionAttr, "CDATA", license.getVersion());
			atts.addAttribute("", "", timeAttr, "CDATA", license.getTime());
			th.startElement("", "", rootElement, atts);
			atts = new AttributesImpl();
			atts.addAttribute("", "", nameAttr, "CDATA", license.getUserName());
			atts.addAttribute("", "", productAttr, "CDATA", license.getProductCode());
			atts.addAttribute("", "", signatureAttr, "CDATA", license.getSignature());
			th.startElement("", "", licenseElement, atts);
			th.endElement("", "", licenseElement);
			atts = new AttributesImpl();
			// The response code is written under the time attribute name, and LicenseCodecHandler
			// reads it back under that same name.
			atts.addAttribute("", "", timeAttr, "CDATA", license.getResponseCode());
			atts.addAttribute("", "", "message", "CDATA", license.getMessage());
			th.startElement("", "", "response", atts);
			th.endElement("", "", "response");
			th.endElement("", "", rootElement);
			th.endDocument();
		}
		catch (TransformerConfigurationException e)
		{
			e.toString();
		}
		catch (SAXException e)
		{
			e.toString();
		}
	}

}

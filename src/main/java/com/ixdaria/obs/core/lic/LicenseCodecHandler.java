/*
 * Fills the owning LicenseCodec's license from SAX start events, matching elements by local name
 * and attributes by qualified name. Root attributes give version and time. License attributes give
 * name, product, signature, random key, second license key and token. Response attributes give
 * response code and message.
 */
package com.ixdaria.obs.core.lic;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class LicenseCodecHandler extends DefaultHandler
{

	final LicenseCodec codec;

	LicenseCodecHandler(LicenseCodec pCodec)
	{
		codec = pCodec;
	}

	public void startElement(String uri, String localName, String qName, Attributes atts)
	{
		if (LicenseCodec.rootElement.equals(localName))
		{
			// When atts is null the loop bound is -1, so the body never runs.
			for (int i = 0; (i < (atts == null ? -1 : atts.getLength())); i++)
			{
				qName = atts.getQName(i);
				if (LicenseCodec.versionAttr.equals(qName))
					codec.license.setVersion(atts.getValue(i));
				else if (LicenseCodec.timeAttr.equals(qName))
					codec.license.setTime(atts.getValue(i));
			}
		}
		if (LicenseCodec.licenseElement.equals(localName))
		{
			for (int i = 0; (i < (atts == null ? -1 : atts.getLength())); i++)
			{
				qName = atts.getQName(i);
				if (LicenseCodec.nameAttr.equals(qName))
					codec.license.setUserName(atts.getValue(i));
				else if (LicenseCodec.productAttr.equals(qName))
					codec.license.setProductCode(atts.getValue(i));
				else if (LicenseCodec.signatureAttr.equals(qName))
					codec.license.setSignature(atts.getValue(i));
				else if ("random-key".equals(qName))
					codec.license.setRandomKey(atts.getValue(i));
				else if ("license-key2".equals(qName))
					codec.license.setLicenseKey2(atts.getValue(i));
				else if ("token".equals(qName))
					codec.license.setToken(atts.getValue(i));
			}
		}
		if ("response".equals(localName))
		{
			for (int i = 0; (i < (atts == null ? -1 : atts.getLength())); i++)
			{
				qName = atts.getQName(i);
				// This matches the time attribute name because writeXml stores the response code
				// under it.
				if (LicenseCodec.timeAttr.equals(qName))
					codec.license.setResponseCode(atts.getValue(i));
				else if ("message".equals(qName))
					codec.license.setMessage(atts.getValue(i));
			}
		}
	}

	/**
	 * Nothing happens on close, because every value is taken when its element starts.
	 */
	public void endElement(String uri, String localName, String qName)
	{
	}
}

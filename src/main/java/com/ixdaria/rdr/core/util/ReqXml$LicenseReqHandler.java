package com.ixdaria.rdr.core.util;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads back a licence request as ReqXml.write lays it out, into the ReqXml's InfoFactory: the root
 * element's action/type/reason/local-ip/token, the licensee element's licensee/product key/licence key,
 * one address per mac element and per local-ip element. Nothing is checked or granted here.
 */
class ReqXml$LicenseReqHandler extends DefaultHandler
{
	private final ReqXml reqXml;
	private final List<String> macAddresses = new ArrayList<String>();
	private final List<String> localIpAddresses = new ArrayList<String>();

	ReqXml$LicenseReqHandler(ReqXml reqXml)
	{
		this.reqXml = reqXml;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		InfoFactory info = reqXml.getInfo();
		if (ReqXml.rootTag.equals(qName))
		{
			info.setAction(attributes.getValue(ReqXml.actionAttr));
			info.setType(attributes.getValue(ReqXml.typeAttr));
			info.setReason(attributes.getValue("reason"));
			info.setLocalIp(attributes.getValue("local-ip"));
			info.setToken(attributes.getValue("token"));
		}
		else if (ReqXml.licenseeTag.equals(qName))
		{
			info.setLicensee(attributes.getValue(ReqXml.licenseeAttr));
			info.setProductKey(attributes.getValue(ReqXml.productKeyAttr));
			info.setLicenseKey(attributes.getValue(ReqXml.licenseKeyAttr));
		}
		else if ("mac".equals(qName))
		{
			macAddresses.add(attributes.getValue(ReqXml.addressAttr));
		}
		else if ("local-ip".equals(qName))
		{
			localIpAddresses.add(attributes.getValue(ReqXml.addressAttr));
		}
	}

	@Override
	public void endDocument()
	{
		reqXml.getInfo().setMacAddress(macAddresses);
		reqXml.getInfo().setLocalIPAddress(localIpAddresses);
	}
}

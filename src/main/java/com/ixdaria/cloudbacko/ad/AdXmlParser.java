package com.ixdaria.cloudbacko.ad;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an ad list (banners.xml, advertisements.xml): every element under the root is one ad,
 * its values given as attributes or child elements named after the AdInfo properties
 * (fileName, suffix, link). No DTD or outside entity is read.
 */
public class AdXmlParser
{
	private final InputStream in;

	public AdXmlParser(InputStream in)
	{
		this.in = in;
	}

	public ArrayList<AdInfo> parse() throws Exception
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Element root = db.parse(in).getDocumentElement();

		ArrayList<AdInfo> ads = new ArrayList<AdInfo>();
		NodeList nl = root.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
		{
			Node n = nl.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE)
			{
				continue;
			}
			Element e = (Element) n;
			AdInfo ai = new AdInfo();
			ai.setFileName(getValue(e, "fileName"));
			ai.setSuffix(getValue(e, "suffix"));
			ai.setLink(getValue(e, "link"));
			ads.add(ai);
		}
		return ads;
	}

	/** The attribute of that name, else the text of the first child element of that name, else null. */
	private static String getValue(Element e, String name)
	{
		if (e.hasAttribute(name))
		{
			return e.getAttribute(name).trim();
		}
		NodeList nl = e.getElementsByTagName(name);
		return nl.getLength() > 0 ? nl.item(0).getTextContent().trim() : null;
	}
}

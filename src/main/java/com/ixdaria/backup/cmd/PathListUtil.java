package com.ixdaria.backup.cmd;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the path lists the Oracle restore keeps as XML at the restore location (the table list
 * OracleRestoreConfig.setRestoreConfig reads through RestoreLocationUtil.getTableListPath):
 * &lt;paths&gt;&lt;path&gt;...&lt;/path&gt;...&lt;/paths&gt;. Written from its caller: in no file.
 */
public final class PathListUtil
{
	public static final String ELEMENT_PATH = "path";

	private PathListUtil() {}

	/**
	 * The text of every path element of the file, in file order. A missing file is an empty list
	 * (nothing was backed up there); an unreadable one throws.
	 */
	public static ArrayList<String> getPaths(String xmlPath) throws Exception
	{
		ArrayList<String> paths = new ArrayList<String>();
		if (xmlPath == null || !new File(xmlPath).isFile()) {
			return paths;
		}

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(new File(xmlPath));

		NodeList nodes = doc.getElementsByTagName(ELEMENT_PATH);
		for (int i = 0; i < nodes.getLength(); i++)
		{
			String text = ((Element) nodes.item(i)).getTextContent();
			if (text != null && !"".equals(text.trim())) {
				paths.add(text.trim());
			}
		}
		return paths;
	}
}

package com.ixdaria.backup.cmd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

class XmlElement2Test {

	private static XmlElement2 resource(String name, String url) {
		XmlElement2 r = new XmlElement2("Resource", 2);
		r.setAttribute("name", name);
		r.setAttribute("url", url);
		return r;
	}

	/** Resources of different names are all kept by a merge, and a url holding "&" renders as parseable XML. */
	@Test
	void mergeKeepsEachResourceAndRendersParseableXml() throws Exception {
		XmlElement2 into = new XmlElement2("GlobalNamingResources", 1);
		into.addChild(resource("UserDatabase", "conf/users.xml"));
		XmlElement2 from = new XmlElement2("GlobalNamingResources", 1);
		from.addChild(resource("UserDatabase", "conf/users.xml"));
		from.addChild(resource("jdbc/db", "jdbc:mysql://h/db?a=1&b=2"));

		into.merge(from);

		assertEquals(2, into.getChildren("Resource").size(), into.toString());
		assertEquals("conf/users.xml", into.getChildren("Resource").get(0).getAttribute("url"));
		String url = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(into.toString().getBytes(StandardCharsets.UTF_8)))
				.getDocumentElement().getElementsByTagName("Resource").item(1).getAttributes().getNamedItem("url").getNodeValue();
		assertEquals("jdbc:mysql://h/db?a=1&b=2", url);
	}
}

package com.renronor.share;

import static org.junit.jupiter.api.Assertions.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class XmlStringSerializerTest {

	/** A serializer set to ISO-8859-1 returns non-ASCII text unchanged. */
	@Test
	void nonUtf8EncodingKeepsText() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement("Title")).setTextContent("Caf\u00e9");

		String xml = new XmlStringSerializer(null, "ISO-8859-1", true).serialize(doc);
		assertEquals("<Title>Caf\u00e9</Title>", xml);
	}
}

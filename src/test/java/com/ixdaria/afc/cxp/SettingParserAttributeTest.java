package com.ixdaria.afc.cxp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Attribute elements under a root key and under a value are read into their owner. */
class SettingParserAttributeTest
{
	@Test
	void readsAttributesOfRootKeyAndValue() throws Exception
	{
		String xml = "<Setting><Key name=\"Root\">"
				+ "<Attribute type=\"a\" priority=\"1\" mergeRule=\"0\" inheritability=\"0\"/>"
				+ "<Value name=\"v\" type=\"string\" data=\"x\">"
				+ "<Attribute type=\"b\" priority=\"2\" mergeRule=\"0\" inheritability=\"0\"/>"
				+ "</Value></Key></Setting>";

		Setting setting = new Setting(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

		Key root = (Key) setting.openRootKeys("Root").get(0);
		assertEquals(1, root.getAttributes().size());
		assertEquals(1, root.getValue("v").getAttributes().size());
	}
}

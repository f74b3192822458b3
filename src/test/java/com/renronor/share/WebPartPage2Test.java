package com.renronor.share;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class WebPartPage2Test {

	private static String part(String id, String zone, String order) {
		return "<WebPart xmlns=\"http://schemas.microsoft.com/WebPart/v2\" ID=\"" + id + "\"><TypeName>Part</TypeName><ID>g_"
				+ id + "</ID><ZoneID>" + zone + "</ZoneID><PartOrder>" + order + "</PartOrder></WebPart>";
	}

	/** Two web parts in the same zone at the same index are both returned, in page order. */
	@Test
	void partsWithSameZoneAndIndexAreBothKept() throws Exception {
		WebPartPage page = new WebPartPage();
		SerializableRawStringEntity xml = new SerializableRawStringEntity();
		xml.load(null, "<WebParts>" + part("a", "Left", "1") + part("b", "Left", "1") + part("c", "Left", "2") + "</WebParts>");
		page.setAttrXml(xml);

		List<WebPart> parts = page.getWebParts();
		assertEquals(3, parts.size());
		assertEquals("a", parts.get(0).webPartId);
		assertEquals("b", parts.get(1).webPartId);
		assertEquals("c", parts.get(2).webPartId);
	}
}

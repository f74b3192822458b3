package com.renronor.share;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ClientQueryXmlTest {

	/** The child query takes its own select-all flag, not the parent query's. */
	@Test
	void childItemQueryTakesTheChildFlag() {
		String xml = ClientQueryXml.buildQueryWithChildItems(1, 2, true, null, Boolean.FALSE, Arrays.asList("Id", "Name"), 0);
		assertTrue(xml.contains("<Query SelectAllProperties=\"true\">"), xml);
		assertTrue(xml.contains("<ChildItemQuery SelectAllProperties=\"false\">"), xml);
	}
}

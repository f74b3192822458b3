package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JsonUtils2Test {

	@Test
	void readsOnlyTheTypesItWrites() {
		assertTrue(JsonUtils2.toJson(new ExchangeItem()).contains("[\"java.util.ArrayList\",[]]"));
		assertThrows(Exception.class, () -> JsonUtils2.fromJson("{\"extendedProperties\":{\"properties\":[\"java.util.LinkedList\",[]]}}", ExchangeItem.class));
	}
}

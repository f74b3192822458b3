package com.ixdaria.cloud;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A catalog with one group serialises to JSON that holds the group's path. */
class JsonCatalogTest
{
	@Test
	void toJsonListsTheAddedEntry()
	{
		JsonCatalog catalog = new JsonCatalog();
		catalog.addEntry(new ContainerNode("sales", "/groups/sales"));

		String json = catalog.toJson();

		assertTrue(json.contains("/groups/sales"), json);
	}
}

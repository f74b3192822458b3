package com.renronor.share;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ListTemplateTypeTest {

	/** Two equal template types, here made from the same code, are one set entry. */
	@Test
	void equalTypesAreOneSetEntry() {
		ListTemplateType a = ListTemplateType.of("12345");
		ListTemplateType b = ListTemplateType.of("12345");
		assertEquals(a, b);
		Set<ListTemplateType> set = new HashSet<>();
		set.add(a);
		assertTrue(set.contains(b));
	}
}

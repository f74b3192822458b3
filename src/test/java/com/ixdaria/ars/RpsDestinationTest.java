package com.ixdaria.ars;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RpsDestinationTest {

	@Test
	void stringFormDoesNotShowThePassword() {
		RpsDestination dest = new RpsDestination();
		dest.setUserName("alice");
		dest.setPassword("s3cretPass");

		String text = dest.toString();

		assertTrue(text.contains("User Name = alice"), text);
		assertFalse(text.contains("s3cretPass"), text);
	}
}

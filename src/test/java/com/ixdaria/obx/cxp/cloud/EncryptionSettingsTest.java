package com.ixdaria.obx.cxp.cloud;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EncryptionSettingsTest {

	@Test
	void customSettingsKeepTheCustomType() {
		EncryptionSettings settings = EncryptionSettings.getInstance("CUSTOM", "Twofish", "ECB", "secret", 128, EncryptionSettings.KeyType.HASH.getType());

		assertEquals("CUSTOM", settings.getType());
		assertEquals("Twofish", settings.getAlgorithm());
	}
}

package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Office 365 customization settings: one setting per region, looked up by region.
 */
class O365CustomizationSettingsTest {

	@Test
	void readingTheGlobalSettingKeepsTheChinaSetting() {
		O365CustomizationSettings settings = new O365CustomizationSettings(true,
				new O365CustomizationSetting(true, "global", "global-client", "https://global/redirect", "https://global/grant"),
				new O365CustomizationSetting(true, "china", "china-client", "https://china/redirect", "https://china/grant"));
		settings.setO365CustomizationSetting(null); // a null setting removes the global one

		assertEquals("global", settings.getO365CustomizationSetting().getRegion());
		assertEquals("china-client", settings.getChinaCustomizationSetting().getClientID());
	}
}

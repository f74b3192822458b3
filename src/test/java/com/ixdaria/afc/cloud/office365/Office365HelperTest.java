package com.ixdaria.afc.cloud.office365;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Office365HelperTest {

	/**
	 * The admin-consent page a backup job and the client GUI send the administrator to: a user's
	 * domain names the tenant on the global sign-in host; an authority URL (here the China cloud's)
	 * keeps its own host and tenant.
	 */
	@Test
	void adminConsentUrlNamesTheTenantOnItsRegionsSignInHost() {
		String china = "https://" + Office365Constants.Region.CHINA.getAuthorizationHostName() + "/common";
		assertEquals("https://login.microsoftonline.com/contoso.com/adminconsent?client_id=app-1",
				Office365Helper.getAdminConsentUrl("app-1", "admin@contoso.com"));
		assertEquals("https://login.partner.microsoftonline.cn/common/adminconsent?client_id=app-1",
				Office365Helper.getAdminConsentUrl("app-1", china + "/"));
	}
}

package com.ixdaria.afc.cloud.office365;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.ixdaria.afc.cloud.AppCredentials;
import java.util.Date;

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

	/**
	 * The consent loop of the client GUI asks for a new code until the access token is usable: a
	 * JWT access token past its "exp" is not, one within its time is.
	 */
	@Test
	void accessTokenPastItsExpiryIsNotValid() {
		AppCredentials info = new AppCredentials("user@contoso.com", null, null, "client-1", null, null, null, null,
				null, false, false, false, null, null, null, null);
		long now = System.currentTimeMillis();
		info.setAccessToken(JWT.create().withExpiresAt(new Date(now - 60_000L)).sign(Algorithm.HMAC256("k")));
		assertFalse(Office365Helper.isAccessTokenValid(info));
		info.setAccessToken(JWT.create().withExpiresAt(new Date(now + 3_600_000L)).sign(Algorithm.HMAC256("k")));
		assertTrue(Office365Helper.isAccessTokenValid(info));
	}
}

/*
 * Builds a Google OAuth2 credential from a client id, secret and refresh token, using the given
 * HTTP transport and JSON factory.
 */
package com.ixdaria.sharepoint;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

import lombok.SneakyThrows;

public class GoogleOAuth2Authorization {
	@SneakyThrows
	public static GoogleCredential getGoogleCredential(String sClientId, String sClientSecret, String sRefreshToken, HttpTransport httpTransport, JsonFactory jsonFactory) {
		// Id and secret are trimmed in place, and a null or blank value such as "  " is rejected.
		// The refresh token is not checked.
		if (sClientId == null || "".equals(sClientId = sClientId.trim())) {
			throw new BackupException2("[GoogleOAuth2Authorization.getGoogleCredential] sClientId cannot be null.");

		} else if (sClientSecret == null || "".equals(sClientSecret = sClientSecret.trim())) {
			throw new BackupException2("[GoogleOAuth2Authorization.getGoogleCredential] sClientSecret cannot be null.");
		}

		GoogleCredential credential = new GoogleCredential.Builder().setTransport(httpTransport).setJsonFactory(jsonFactory).setClientSecrets(sClientId, sClientSecret).build();
		// Only stores the refresh token; no token request is made here.
		credential.setRefreshToken(sRefreshToken);

		return credential;
	}
}

/*
 * Gmail mail transport and OAuth 2 flow: exchangeAuthCode turns an authorization code into a token
 * holding a refresh token and the account's email. send builds Google user credentials from that
 * stored token and hands the raw MIME message to a GmailManager, so getToken must be non-null
 * before send is called. refreshToken only moves the expiry forward, because send never reads the
 * access token.
 */
package com.ixdaria.afc.cloud.mail;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.cloud.google.GoogleOAuth2Authorization;
import com.ixdaria.cloud.GoogleApiUtil;
import com.ixdaria.afc.cloud.google.workspace.WorkspaceScopeUtil;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.io.ThrottleSetting;
import com.google.auth.http.HttpTransportFactory;
import com.google.auth.oauth2.UserCredentials;

import jakarta.mail.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;

public class GmailOAuth2Helper extends SmtpOAuth2Helper
{
	GmailOAuth2Helper(MailServerConfig config)
	{
		super(config);
	}

	@Override
	public void send(Message message) throws Exception {
		// Updates headers such as Message-ID and the MIME headers, so writeTo serializes the final
		// message.
		message.saveChanges();
		HttpTransportFactory factory = GoogleApiUtil.createTransportFactory(null);
		GwsOAuthAccessInfo authInfo = new GwsOAuthAccessInfo(config.clientId, config.clientSecret,
				getToken().getRefreshToken(), getToken().getEmail(), null);
		UserCredentials credentials = GoogleOAuth2Authorization.getGoogleCredential(authInfo.getClientId(),
				authInfo.getClientSecret(), authInfo.getRefreshToken(), factory);
		// A new manager is built for each call, with the temp directory, a fresh task pool and
		// default options, and the finally block below shuts it down.
		GmailManager cloudService = new GmailManager(authInfo, credentials,
				new File(System.getProperty("java.io.tmpdir")), CloudStorage.newTaskPool(),
				new CloudOptions(), new ThrottleSetting(), true);
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			message.writeTo(buffer);
			com.google.api.services.gmail.model.Message msg = new com.google.api.services.gmail.model.Message();
			// encodeRaw stores the serialized RFC 822 bytes Base64url-encoded in the message's raw
			// field.
			cloudService.updateMessage(msg.encodeRaw(buffer.toByteArray()));
		}
		finally {
			cloudService.shutdown();
		}
	}

	@Override
	public boolean isSupportSendEmail()
	{
		return true;
	}

	/** The Gmail API sends as the authorized account: it rewrites the From header to it. */
	@Override
	public boolean isForceSender()
	{
		return true;
	}

	@Override
	public String getAuthorityUrl() {
		return config.authorityUrl;
	}
	
	@Override
	public OAuthToken exchangeAuthCode(String code) {
		try {
			if ((code != null) && (!code.isEmpty())) {
				GoogleOAuth2Authorization googleOAuth2Auth = WorkspaceScopeUtil.buildAuthorization(true, false, null);
				com.google.auth.oauth2.UserCredentials credentials = googleOAuth2Auth.exchangeForCredentials(
						googleOAuth2Auth.getAuthUrl(), code);
				return new OAuthToken(credentials.getAccessToken().getTokenValue(),
						credentials.getRefreshToken(), credentials.getAccessToken().getExpirationTime(),
						WorkspaceScopeUtil.getUserEmail(credentials, null));
			}
			// A null or empty code ends here, and sneakyThrow rethrows it unwrapped, like any
			// failure of the exchange above.
			throw new Exception("Invalid auth code.");
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public OAuthToken refreshToken(OAuthToken tokens) {
		// 1000 * 60 * 60 ms is one hour; the access token is a fixed literal since send builds its
		// credentials from the refresh token alone.
		return new OAuthToken("no access token", tokens.getRefreshToken(), new Date(System.currentTimeMillis() + 1000 * 60 * 60), tokens.getEmail());
	}

	// rethrows the original exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast to T is unchecked and erased, so it never fails and the original throwable
		// propagates; the RuntimeException return type lets callers write throw sneakyThrow(t).
		throw (T) t;
	}
}

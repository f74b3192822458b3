/*
 * Runs the OAuth 2 authorization-code flow for SMTP sending against config.authorityUrl under the
 * common tenant. getAuthorityUrl builds the sign-in URL, exchangeAuthCode posts the returned code
 * to the token endpoint, and refreshToken trades the refresh token for new tokens, both through
 * the base class postForm. The SMTP.Send scope is built from config.resourceHost. send always
 * throws.
 */
package com.ixdaria.afc.cloud.mail;

import com.ixdaria.cbs.PathEncoder;
import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.Claim;

import jakarta.mail.Message;

import org.json.JSONObject;

public class MS365OAuth2Helper extends SmtpOAuth2Helper
{
	MS365OAuth2Helper(MailServerConfig config)
	{
		super(config);
	}

	@Override
	public void send(Message message) throws Exception {
		throw new Exception("not supported");
	}
	
	@Override
	public boolean isSupportSendEmail()
	{
		return false;
	}

	/** SMTP keeps the sender the settings name (the mailbox's send-as rights decide). */
	@Override
	public boolean isForceSender()
	{
		return false;
	}

	@Override
	public String getAuthorityUrl() {
		return config.authorityUrl
				+ "/common/oauth2/v2.0/authorize?client_id="
				+ PathEncoder.encode(config.clientId)
				+ "&redirect_uri="
				+ PathEncoder.encode(config.redirectUri)
				+ "&scope=openid%20email%20offline_access%20https%3A%2F%2F"
				+ config.resourceHost
				+ "%2FSMTP.Send&response_type=code&prompt=select_account";
	}
	
	@Override
	public OAuthToken exchangeAuthCode(String code) {
		try {
			String formData = "client_id=" +
					PathEncoder.encode(config.clientId)
					+ "&code=" + PathEncoder.encode(code)
					+ "&redirect_uri=" + PathEncoder.encode(config.redirectUri)
					+ "&grant_type=authorization_code";
			JSONObject tokens = postForm(config.authorityUrl + "/common/oauth2/v2.0/token", formData);
			// The token endpoint reports failures as JSON with an error member, and the whole
			// response becomes the exception message.
			if (tokens.has("error")) {
				throw new Exception(tokens.toString());
			}
			String idTokenString = tokens.getString("id_token");
			// The account email comes from the email claim of the ID token, which the openid and
			// email scopes in getAuthorityUrl request.
			Claim email = JWT.decode(idTokenString).getClaim("email");
			// toExpiryDate makes an expires_in of 3600 into now plus 3000 seconds.
			return new OAuthToken(tokens.getString("access_token"),
					tokens.getString("refresh_token"), toExpiryDate(tokens.getLong("expires_in")), email.asString());
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public OAuthToken refreshToken(OAuthToken tokens) {
		try {
			String formData = "client_id=" +
					PathEncoder.encode(config.clientId)
					+ "&refresh_token=" + PathEncoder.encode(tokens.getRefreshToken())
					+ "&scope=offline_access%20https%3A%2F%2F"
					+ config.resourceHost
					+ "%2FSMTP.Send&grant_type=refresh_token";
			JSONObject json = postForm(config.authorityUrl + "/common/oauth2/v2.0/token", formData);
			if (json.has("error")) {
				throw new Exception(json.toString());
			}
			// The response's refresh_token replaces the old one, while the email is carried over
			// from the previous token.
			return new OAuthToken(json.getString("access_token"),
					json.getString("refresh_token"), toExpiryDate(json.getLong("expires_in")), tokens.getEmail());
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// rethrows the original exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}

/*
 * Base of the OAuth 2 mail transports: create picks the MS365 or GMAIL subclass from config.type
 * and can seed it with a saved token, while subclasses supply the sign-in URL, code exchange and
 * refresh. The instance holds one current token; getAccessToken refreshes it once expired, under
 * this object's monitor, so getToken and setToken wait while a refresh runs. postForm serves the
 * token endpoints: each call opens its own HTTP client, holds the read lock while the request
 * runs, and closeClient takes the write lock before closing the client.
 */
package com.ixdaria.afc.cloud.mail;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.mail.MailTransport;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public abstract class SmtpOAuth2Helper implements MailTransport
{
	public static SmtpOAuth2Helper create(MailServerConfig config)
	{
		return create(config, null);
	}

	public static SmtpOAuth2Helper create(MailServerConfig config, OAuthToken token)
	{
		if (config == null) {
			// Callers get null for a null config, not an exception.
			return null;
		}
		SmtpOAuth2Helper mailServer;
		switch (config.type) {
			case MS365:
				mailServer = new MS365OAuth2Helper(config);
				break;
			case GMAIL:
				mailServer = new GmailOAuth2Helper(config);
				break;
			default:
				throw new IllegalArgumentException("Illegal mail server type: " + config.type.name());
		}
		if (token != null) {
			mailServer.setToken(token);
		}
		return mailServer;
	}

	/**
	 * Set only while one thread runs refreshToken inside getAccessToken, and cleared in finally
	 * even when the refresh throws.
	 */
	private volatile boolean refreshing = false;

	@SuppressWarnings("FieldCanBeLocal")
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final Lock writeLock = rwLock.writeLock();

	private final Lock readLock = rwLock.readLock();

	protected MailServerConfig config;

	private OAuthToken token;

	SmtpOAuth2Helper(MailServerConfig config)
	{
		this.config = config;
	}

	private void closeClient(CloseableHttpClient client)
	{
		// Waits until no postForm on this helper is inside execute, since each holds the read lock
		// there.
		writeLock.lock();
		try {
			if (client != null) {
				try {
					client.close();
				}
				catch (IOException ignored) {
				}
			}
		}
		finally {
			writeLock.unlock();
		}
	}

	protected JSONObject postForm(String url, String formData)
	{
		CloseableHttpClient httpClient = HttpClients.createDefault();
		String result = "";
		HttpPost httpPost = new HttpPost(url);
		try {
			StringEntity entity = new StringEntity(formData);
			httpPost.setEntity(entity);
			httpPost.setHeader("Content-type", "application/x-www-form-urlencoded");

			readLock.lock();
			CloseableHttpResponse response;
			try {
				response = httpClient.execute(httpPost);
			}
			finally {
				readLock.unlock();
			}
			result = EntityUtils.toString(response.getEntity());
		}
		catch (Throwable t) {
			// A failure is only printed; result then stays empty, and new JSONObject("") throws a
			// JSONException to the caller.
			t.printStackTrace();
		}
		finally {
			closeClient(httpClient);
		}
		return new JSONObject(result);
	}

	// treats the token as expiring 10 minutes early
	protected Date toExpiryDate(long expireTimeInSeconds)
	{
		Date now = new Date();
		// Example: 3600 seconds gives now plus 3000 seconds; values under 600 give a date already
		// past.
		return new Date(now.getTime() + (expireTimeInSeconds - 600) * 1000);
	}

	public abstract String getAuthorityUrl();

	public abstract OAuthToken exchangeAuthCode(String code);

	public abstract OAuthToken refreshToken(OAuthToken tokens);

	/**
	 * Whether the provider sends every message as the authorized account, whatever sender the
	 * settings name (so the sender address is taken from the token's account).
	 */
	public abstract boolean isForceSender();

	public synchronized OAuthToken getToken()
	{
		return token;
	}

	public synchronized void setToken(OAuthToken tokens)
	{
		this.token = tokens;
	}

	protected boolean isRefreshing()
	{
		return refreshing;
	}

	/** The transport's name: the mail server type it was created for (MS365, GMAIL). */
	@Override
	public String getName()
	{
		return config.type.name();
	}

	/** Usable once it holds an OAuth token (authorized, or given one by create/setToken). */
	@Override
	public boolean isAvailable()
	{
		return token != null;
	}

	@Override
	public String getAccessToken()
	{
		if (token == null) {
			return null;
		}
		// Only an expired token triggers a refresh; otherwise the held access token is returned
		// directly.
		if (token.isExpired()) {
			synchronized (this) {
				if (!isRefreshing()) {
					try {
						refreshing = true;
						if (IConstant.debug) {
							System.out.println("[SMTPServer.getAccessToken] Refreshing access token... ");
						}
						// A null result keeps the old token, whose expired access token is then
						// returned; an exception is rethrown after refreshing is cleared.
						OAuthToken newToken = refreshToken(token);
						if (newToken != null) {
							this.token = newToken;
						}
						if (IConstant.debug) {
							System.out.println("[SMTPServer.getAccessToken] Access token is refreshed successfully.");
						}
					}
					catch (Exception e) {
						if (IConstant.debug) {
							System.out.println(
									"[SMTPServer.getAccessToken] Failed to refresh access token: " + e.getMessage());
							e.printStackTrace();
						}
						throw e;
					}
					finally {
						refreshing = false;
					}
				}
				else {
					try {
						if (IConstant.debug) {
							System.out.println(
									"[SMTPServer.getAccessToken] Wait for refreshing of access token by another thread... ");
						}
						// Each 200 ms wait releases the monitor, and the loop polls until the
						// refreshing thread clears the flag; an interrupt ends the wait and falls
						// through to the return.
						while (isRefreshing()) {
							this.wait(200);
						}
						if (IConstant.debug) {
							System.out.println(
									"[SMTPServer.getAccessToken] Access token is refreshed by another thread.");
						}
					}
					catch (InterruptedException ignored) {
					}
				}
			}
		}
		return token.getAccessToken();
	}
}

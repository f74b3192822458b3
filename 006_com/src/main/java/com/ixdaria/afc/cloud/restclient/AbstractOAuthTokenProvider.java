package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.cbs.AbstractCachedCloudManager;

import java.util.Date;

/**
 * Implements a token provider which uses the OAuth grant flow, in which a user
 * authorization is first given in a browser to obtain an authorization code
 * which can then be subsequently exchanged for an access token.
 * <p>
 * The particulars of the OAuth grant flow implementation are factored out of
 * this class and deferred to the concrete subclasses.
 *
 */
public abstract class AbstractOAuthTokenProvider implements IConstant, AccessTokenProvider{
	private String clientId = null;
	private String redirectUri = null;
	private String refreshToken = null;
	private String accessToken = null;
	private Date expiryTime = null;
	private volatile boolean refreshing = false;;	
	private AbstractCachedCloudManager cloud;

	public AbstractOAuthTokenProvider(AbstractCachedCloudManager cloud, String clientId, String redirectUri, String accessToken) {
		this.cloud = cloud;
		this.clientId = clientId;
		this.redirectUri = redirectUri;
		this.accessToken = accessToken;
		this.expiryTime = null;
		this.refreshing = false;
	}
	
	public String getClientId() {
		return clientId;
	}

	public String getRedirectUri() {
		return redirectUri;
	}
	
	@Override
	public AbstractCachedCloudManager getCloud() {
		return cloud;
	}	
/**
	 * Loads an access token, refreshing if the token is about to expire,
	 * and then returns the access token.
	 * 
	 * @return an authentication token for making requests
	 */
	@Override
	public String getAccessToken() {
		// Double-checked refresh: the first caller in the lock loads the token, and later callers
		// wait in 200 ms steps while refreshing is true.
		if (needsRefresh()) {
			synchronized (this) { 
				if (!isRefreshing()) {
					try {
						refreshing = true;
						// Because refreshing is set and cleared within the same synchronized
						// block, other callers cannot see it as true there, so the wait loop only
						// runs if a subclass sets it.
						accessToken = loadAccessToken();					
					} finally {
						refreshing = false;
					}					
				} else {
					try {
						while (isRefreshing()) {
							wait(200);
						}
					} catch (InterruptedException e) {
					}
				}
			}
		}
		return accessToken;
	}

	protected void setRefreshToken(String token) {
		refreshToken = token;		
	}
	
	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setExpiryTime(Date time) {
		expiryTime = time;
	}
	
	/**
	 * Clearing both the token and the expiry forces needsRefresh() to return true on the next
	 * getAccessToken().
	 */
	public void invalidate() {
		setAccessToken(null);  
		setExpiryTime(null);
	}
	
	/**
	 * Returns true if there is no access token yet or the current one
	 * expires within the next 30 seconds; otherwise false is returned.
	 * 
	 * @return true if the current access token needs
	 * to be refreshed; otherwise false is returned.
	 */
	protected boolean needsRefresh() {
		// With no expiry, a token is treated as valid for as long as it is present.
		if (expiryTime == null) {
			return accessToken == null ? true : false;
		} else {
			// A token is refreshed when it expires within 30 seconds. For example, an expiry 20
			// seconds away triggers a refresh.
			Date cutoffDate = new Date(System.currentTimeMillis() + 30000);
			return expiryTime.before(cutoffDate);
		}
	}
	
	/**
	 * The default returns the current token unchanged; subclasses load a new one.
	 */
	protected String loadAccessToken() {
		return accessToken;
	}
	
	protected boolean isRefreshing() {
		return refreshing;
	}
	
}

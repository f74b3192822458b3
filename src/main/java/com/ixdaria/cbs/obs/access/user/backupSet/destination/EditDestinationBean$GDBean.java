/*
 * Form bean for an OAuth2 cloud destination. It holds the account ID and display name, a proxy
 * flag, a token, and the client ID and secret, on top of the base cloud-immutable flag. reset
 * clears only the proxy flag. The clone overloads copy all six fields into a target after the base
 * state, and reject a target of another type.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$GDBean extends CloudDestinationBean {
	private String		userId;

	private String userDisplayName;

	private boolean		proxy;

	// Google Drive OAuth2
	private String		token;
	private String		clientId;
	private String		clientSecret;

	public EditDestinationBean$GDBean(){
		// Defaults are not cloud-immutable, empty strings, and proxy off.
		this(false, "", "", false, "", "", "");
	}

	public EditDestinationBean$GDBean(boolean cloudImmutable,
									  String userId,
									  String userDisplayName,
									  boolean proxy,
									  String token,
									  String clientId,
									  String clientSecret) {
		super(cloudImmutable);
		this.userId = userId;
		this.userDisplayName = userDisplayName;
		this.proxy = proxy;
		this.token = token;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserDisplayName() {
		return userDisplayName;
	}

	public void setUserDisplayName(String userDisplayName) {
		this.userDisplayName = userDisplayName;
	}

	public boolean isProxy() {
		return proxy;
	}

	public void setProxy(boolean proxy) {
		this.proxy = proxy;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	/**
	 * Only proxy is cleared; the token and client credentials survive a reset.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.setProxy(false);
	}

	/**
	 * Copies into a new default-constructed bean.
	 */
	@Override
	public EditDestinationBean$GDBean clone() {
		return this.clone(new EditDestinationBean$GDBean());
	}

	@Override
	public EditDestinationBean$GDBean clone(CloudDestinationBean o) {
		// A null target yields a fresh copy; another bean type throws IllegalArgumentException
		// before any field is copied.
		if(o == null) {
			return clone();
		} else if(!(o instanceof EditDestinationBean$GDBean)) {
			throw new IllegalArgumentException("[GDBean.clone] " +
					"Incompatible type, GDBean object is required.");
		}

		return this.clone((EditDestinationBean$GDBean) o);
	}

	public EditDestinationBean$GDBean clone(EditDestinationBean$GDBean o) {
		if(o == null) {
			return clone();
		}

		// Base state goes first; unlike the Dropbox bean, the token here is copied with the other
		// fields.
		super.clone(o);
		o.setUserId(this.getUserId());
		o.setUserDisplayName(this.getUserDisplayName());
		o.setProxy(this.isProxy());
		o.setToken(this.getToken());
		o.setClientId(this.getClientId());
		o.setClientSecret(this.getClientSecret());

		return o;
	}
}

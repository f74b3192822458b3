/*
 * Form bean for a Dropbox cloud destination. It carries the account ID and display name, the app
 * client ID and secret, access and refresh tokens, scope, migration state and flag, a proxy flag,
 * and a pasted authorization code. validateCloudAccessInfo treats the destination as valid only
 * when isAuthorizedOAuth2 sees a non-blank refresh token, and otherwise throws the Dropbox auth
 * exception. reset clears the two checkbox-style booleans. The clone overloads copy every field
 * except the pasted code into a target.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cloud.InvalidCloudAuthException$InvalidDropboxAuthException;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$DropboxBean extends CloudDestinationBean {
	private String userId;

	private String userDisplayName;

	private String clientId;

	private String clientSecret;

	private boolean proxy;

	private String accessToken;

	private String refreshToken;

	private Scope scope;

	private MigrationState migrationStatus;

	private boolean migrateDropbox;

	public EditDestinationBean$DropboxBean(){
		// Defaults are PERSONAL scope, MigrationState.NONE and blank tokens, so a fresh bean fails
		// isAuthorizedOAuth2 until a refresh token is set.
		this(false, "", "", "", "", false, "", "",
				Scope.PERSONAL, MigrationState.NONE, false);
	}

	public EditDestinationBean$DropboxBean(boolean cloudImmutable,
										   String userId,
										   String userDisplayName,
										   String clientId,
										   String clientSecret,
										   boolean proxy,
										   String accessToken,
										   String refreshToken,
										   Scope scope,
										   MigrationState migrationStatus,
										   boolean migrateDropbox) {
		super(cloudImmutable);
		this.userId = userId;
		this.userDisplayName = userDisplayName;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.proxy = proxy;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.scope = scope;
		this.migrationStatus = migrationStatus;
		this.migrateDropbox = migrateDropbox;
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

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public boolean isProxy() {
		return proxy;
	}

	public void setProxy(boolean proxy) {
		this.proxy = proxy;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}

	public Scope getScope() {
		return scope;
	}

	public void setMigrationStatus(MigrationState migrationStatus) {
		this.migrationStatus = migrationStatus;
	}

	public MigrationState getMigrationStatus() {
		return migrationStatus;
	}

	public boolean isMigrateDropbox() {
		return migrateDropbox;
	}

	public void setMigrateDropbox(boolean migrateDropbox) {
		this.migrateDropbox = migrateDropbox;
	}

	/**
	 * Clears only proxy and migrateDropbox; credentials, tokens, scope and migration state survive
	 * a reset.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.setProxy(false);
		this.setMigrateDropbox(false);
	}

	/**
	 * Copies into a new default bean, so the result's pasted code stays at its initial "".
	 */
	@Override
	public EditDestinationBean$DropboxBean clone() {
		return this.clone(new EditDestinationBean$DropboxBean());
	}

	@Override
	public EditDestinationBean$DropboxBean clone(CloudDestinationBean o) {
		// A null target yields a fresh copy; a target of another CloudDestinationBean subtype
		// throws IllegalArgumentException.
		if(o == null) {
			return this.clone();
		} else if(!(o instanceof EditDestinationBean$DropboxBean)) {
			throw new IllegalArgumentException("[DropboxBean.clone] " +
					"Incompatible type, DropboxBean object is required.");
		}

		return this.clone((EditDestinationBean$DropboxBean) o);
	}

	public EditDestinationBean$DropboxBean clone(EditDestinationBean$DropboxBean o) {
		if(o == null) {
			return this.clone();
		}

		// Base state goes first, then ten fields; token is not among them, so the target keeps its
		// own pasted code.
		super.clone(o);
		o.setUserId(this.getUserId());
		o.setUserDisplayName(this.getUserDisplayName());
		o.setClientId(this.getClientId());
		o.setClientSecret(this.getClientSecret());
		o.setProxy(this.isProxy());
		o.setAccessToken(this.getAccessToken());
		o.setRefreshToken(this.getRefreshToken());
		o.setScope(this.getScope());
		o.setMigrationStatus(this.getMigrationStatus());
		o.setMigrateDropbox(this.isMigrateDropbox());

		return o;
	}

	// to ensure destination is valid, preventing invalid entry
	@Override
	@SneakyThrows
	public void validateCloudAccessInfo(Locale locale) {
		// Only the refresh token decides: a non-blank refresh token returns even when accessToken
		// is empty. Otherwise a locale-specific exception is created and thrown, and @SneakyThrows
		// lets it escape without a throws clause.
		if (isAuthorizedOAuth2()) {
			return;
		}
		// Authorization failed
		throw InvalidCloudAuthException$InvalidDropboxAuthException.create(locale);
	}

	/**
	 * Checks if authorization of an access token for this cloud destination using
	 * OAuth 2.0 has been obtained.
	 *
	 * @return true if OAuth 2 authorization has been obtained.
	 */
	@JsonIgnore
	public boolean isAuthorizedOAuth2() {
		// null gives false without calling trim, because && stops first; a whitespace-only value
		// such as "  " trims to empty and also gives false.
		return getRefreshToken() != null && !getRefreshToken().trim().isEmpty();
	}

	/**
	 * The authorization code pasted into the destination pages' auth code box (dropbox.token,
	 * styleId dropboxAuthCode), as GDBean and OneDriveBean carry theirs; a form value only.
	 */
	private String token = "";

	@JsonIgnore
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}

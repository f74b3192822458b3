/*
 * Alternate-destination settings for a Google Workspace restore: client credentials, primary
 * email, refresh token, an optional service account key, source and destination locations and a
 * proxy flag. setFromSource copies the credentials and the proxy flag from a GoogleWorkspaceSource
 * but leaves both locations alone, and setLocations sets the two locations together. toString
 * passes the secret values through StringUtil.maskLongKeyPartially before printing them.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;

@SuppressWarnings("serial")
public class GoogleWorkspaceOptions extends AlternateInfo {
	protected String clientId;
	protected String clientSecret;
	protected String primaryEmail;
	protected String refreshToken;
	protected String serviceAccountJsonKey;
	protected String sourceLocation;
	protected String destinationLocation;
	protected boolean proxyEnabled;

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

	public String getPrimaryEmail() {
		return primaryEmail;
	}

	public void setPrimaryEmail(String primaryEmail) {
		this.primaryEmail = primaryEmail;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getServiceAccountJsonKey() {
		return serviceAccountJsonKey;
	}

	public void setServiceAccountJsonKey(String serviceAccountJsonKey) {
		this.serviceAccountJsonKey = serviceAccountJsonKey;
	}

	public String getSourceLocation() {
		return sourceLocation;
	}

	public String getDestinationLocation() {
		return destinationLocation;
	}

	/**
	 * Both values lose their leading "/". An empty or null destination falls back to the already
	 * trimmed source, so setLocations("/a/b", "") gives "a/b" for both fields.
	 */
	public void setLocations(String source, String destination) {
		sourceLocation = StringUtil.lTrim(source, "/");
		destinationLocation = (destination == null || destination.isEmpty()) ? sourceLocation : StringUtil.lTrim(destination, "/");
	}

	public boolean isProxyEnabled() {
		return proxyEnabled;
	}

	public void setProxyEnabled(boolean proxyEnabled) {
		this.proxyEnabled = proxyEnabled;
	}

	/**
	 * A null source does not keep earlier values: it sets every credential to null and turns the
	 * proxy off. sourceLocation and destinationLocation are not touched in either case.
	 */
	public void setFromSource(GoogleWorkspaceSource source) {
		setClientId(source != null ? source.getClientId() : null);
		setClientSecret(source != null ? source.getClientSecret() : null);
		setPrimaryEmail(source != null ? source.getPrimaryEmail() : null);
		setRefreshToken(source != null ? source.getRefreshToken() : null);
		setServiceAccountJsonKey(source != null ? source.getServiceAccountJsonKey() : null);
		setProxyEnabled(source != null ? source.isUsingProxy() : false);
	}

	/**
	 * An empty string counts as absent, the same as null; only a non-empty key returns true.
	 */
	public boolean hasServiceAccountJsonKey() {
		return this.serviceAccountJsonKey != null && !this.serviceAccountJsonKey.isEmpty();
	}

	@Override
	public String toString() {
		// The client secret, refresh token and service account key are masked, while the client ID
		// and email are printed as they are; destinationLocation is not included.
		return "sClientId=" + clientId + ", sClientSecret=" + StringUtil.maskLongKeyPartially(clientSecret) +
			   ", sPrimaryEmail=" + primaryEmail + ", sRefreshToken=" + StringUtil.maskLongKeyPartially(refreshToken) +
			   ", sServiceAccountJsonKey=" + StringUtil.maskLongKeyPartially(serviceAccountJsonKey) +
			   ", sLocation=" + sourceLocation + ", bIsProxyEnabled=" + proxyEnabled;
	}
}

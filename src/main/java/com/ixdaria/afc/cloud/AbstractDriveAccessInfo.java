package com.ixdaria.afc.cloud;

/**
 * Base class for drive services that use OAuth-style tokens; host and user name are left unset.
 */
public abstract class AbstractDriveAccessInfo extends AbstractNetworkAccessInfo {
	protected String appId;
	private String refreshToken;
	private String driveId;
	
	public AbstractDriveAccessInfo(String appId, String refreshToken, String driveId, String accessKey, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		// A null user name is passed up, so the host becomes null, the port 0 and SSL on.
		super(null, accessKey, topDir, encryptKey, proxyInfo);
		this.appId = appId;
		this.refreshToken = refreshToken;
		this.driveId = driveId;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
	
	public String getDriveId() {
		return driveId;
	}

	/** The drive (OneDrive for Business: the account's home host) once the sign-in has named it; null clears it. */
	public void setDriveId(String driveId) {
		this.driveId = driveId;
	}

	/** The renewed refresh token, kept for the next sign-in. */
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	
	/**
	 * Another name for the access key; both return the same field.
	 */
	public String getSecretKey() {
		return getAccessKey();
	}
}

/*
 * Stores the OAuth2 settings of a OneDrive destination (client ID, client secret and a refresh
 * token under the key from getTokenTag) next to the inherited user ID, display name and top
 * directory, and converts them to and from OneDriveAccessInfo. The constructors write the user ID
 * and display name as settings after the parent constructor runs. Unlike the inherited string
 * getters, the client ID and secret getters return null for a wrong-typed value. equals adds the
 * client ID and secret to the parent's comparison, and toString gets its middle part from
 * getCloudInfo.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDriveAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * Title       : OneDriveDestination.java
 * <p>
 * Description : This is the class for saving the settings of a OneDrive destination.
 * </p>
 */
 
public class OneDriveDestination extends OAuth2CloudStorageDestination {
	/** Key of the last access token; the OAuth2 destinations (Dropbox, Google Drive) keep it under this one name. */
	public static final String LAST_ACCESS_TOKEN = "last-access-token";

	public OneDriveDestination() {
		// Default instance: the current time in milliseconds as ID, empty name and user fields, an
		// access info made of nulls and no proxy. clone() uses it as the fresh target.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new OneDriveAccessInfo(null, null, null, null, null, null), false);
	}

	public OneDriveDestination(String obid, String name, String userID, String userDisplayName, OneDriveAccessInfo accessInfo, boolean isUsingProxy) {
	    this(obid, name, userID, userDisplayName, accessInfo, isUsingProxy, new Statistics(), "");
	}

	public OneDriveDestination(String obid, String name, String userID, String userDisplayName, OneDriveAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String top) {
	    this(OneDriveDestination.class.getName(), obid, name, userID, userDisplayName, accessInfo, isUsingProxy, statistics, top);
	}

	/**
	 * Protected and typed as IAccessInfo so that OneDrive4BizDestination can pass its own access
	 * info; the user ID and display name are stored as settings rather than passed up.
	 */
	protected OneDriveDestination(String namespace, String obid, String name, String userID, String userDisplayName, IAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String top) {
	    super(namespace, obid, name, accessInfo, isUsingProxy, statistics, top);

		this.setUserID(userID);
		this.setUserDisplayName(userDisplayName);
	}

	@Override
	public String getType() {
		return IConstant$Cloud.OneDrive.name();
	}

	public String getClientId() {
		try {
			return this.getStringValue("client-id");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			// Returns null, not "", when the stored value has the wrong type; StringUtil.isEqual
			// in equals is then given null.
			return null;
		}
	}

	protected void setClientId(String val) {
		this.updateValue("client-id", val);
	}

	public String getClientSecret() {
		try {
			return this.getStringValue("client-secret");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return null;
		}
	}

	protected void setClientSecret(String val) {
		this.updateValue("client-secret", val);
	}

	@Override
    protected String getTokenTag() {
        // The token is kept under "refresh-token", so getToken and setToken in the parent read and
        // write that key.
        return "refresh-token";
    }

	@Override
	public IAccessInfo getAccessInfo(String localDir, ProxySettings proxy) {
		final ProxyInfo proxyInfo = this.getEffectiveProxyInfo(proxy);
		// Built fresh from the current settings; localDir comes from the caller and is not stored.
		return new OneDriveAccessInfo(this.getClientId(), this.getClientSecret(), this.getToken(), this.getTopDir(), localDir, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo obj) {
		// Only OneDriveAccessInfo is accepted, and the check runs before any setting is written.
		if(!(obj instanceof OneDriveAccessInfo)) {
			throw new IllegalArgumentException("[OneDriveDestination.setAccessInfo] Incompatible type, IAccessInfo.OneDrive object is required.");
		}

		final OneDriveAccessInfo accessInfo = (OneDriveAccessInfo)obj;

		this.setClientId(accessInfo.getClientId());
		this.setClientSecret(accessInfo.getClientSecret());
		// The refresh token goes through setToken, so it lands under the key from getTokenTag.
		this.setToken(accessInfo.getRefreshToken());
		this.setTopDir(accessInfo.getTopDir());
	}

	@Override
	public void validate() throws SettingException {
		// Passes only when the key name equals this class's fully qualified name, the namespace
		// that the public constructors supply.
		if(!this.getKeyName().equals("com.ixdaria.obx.cxp.cloud.OneDriveDestination")) {
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.OneDriveDestination");
		}
	}

	@Override
	public boolean equals(final Object o) {
		if(!(o instanceof OneDriveDestination)) {
			return false;
		}

		if(!super.equals(o)) {
			return false;
		}

		final OneDriveDestination fd = (OneDriveDestination)o;

		// The parent comparison has already checked user ID, display name, token and location;
		// only the client credentials remain.
		if(!StringUtil.isEqual(this.getClientId(), fd.getClientId())) {
			return false;
		}

		if(!StringUtil.isEqual(this.getClientSecret(), fd.getClientSecret())) {
			return false;
		}

		return true;
	}

	/**
	 * The cloud part of toString (as AmazonS3Destination/BackblazeDestination do); the business
	 * subclass adds its region.
	 */
	protected String getCloudInfo() {
		return ", Top Dir = " + this.getTopDir() +
			", User ID = " + this.getUserID() +
			", User Display Name = " + this.getUserDisplayName() +
			", Client ID = " + this.getClientId();
	}

	@Override
	public String toString() {
		// The top directory, user fields and client ID come from getCloudInfo, so overriding that
		// method changes this string.
		return "OneDrive Destination: " +
			"ID = " + this.getID() +
			", Name = " + this.getName() +
			this.getCloudInfo() +
			", Client Secret = " + this.getClientSecret() +
			", Refresh Token = " + this.getToken() +
			", Is using proxy = " + this.isUsingProxy() +
			", Statistics = " + toString(this.getStatistics());
	}

	@Override
    public OneDriveDestination clone() {
        // Copies into a new default instance, so the copy keeps this type.
        return this.clone(new OneDriveDestination());
    }

	@Override
    public OneDriveDestination clone(final AbstractDestination dst) {
        // A null target is routed to the no-argument clone above.
        if(dst == null) {
            return this.clone();
        } else if(!(dst instanceof OneDriveDestination)) {
            throw new IllegalArgumentException(
                "[OneDriveDestination.clone] Incompatible type, OneDriveDestination object is required.");
        }

        OneDriveDestination driveDst = (OneDriveDestination)dst;
        super.clone(driveDst);

        return driveDst;
    }

    @Override
    public boolean isCloud(IConstant$Cloud type) {
		// Matches only the OneDrive type by enum name; null yields false.
		return type == null ? false : IConstant$Cloud.OneDrive.name().equals(type.name());
	}

	@Override
	public boolean isSizeInfoAvailable() {
		// Always true for this destination type.
		return true;
	}
}

/*
 * A OneDrive for Business variant of OneDriveDestination that keeps the same client ID, client
 * secret, token and top-directory settings. It reports its own cloud type, requires its own
 * namespace and converts the settings to and from OneDrive4BizAccessInfo. equals adds only a type
 * check, so every compared field comes from the parent classes. clone and isCloud follow the
 * parent's pattern but target this subclass, and size information is always reported as available.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.AbstractDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;

/**
 * Title       : OneDrive4BizDestination.java
 * <p>
 * Description : This is the class for saving the settings of a OneDrive for Business destination.
 * </p>
 */
 
public class OneDrive4BizDestination extends OneDriveDestination {
	public OneDrive4BizDestination() {
		// Default instance: the current time in milliseconds as ID, empty name and user fields, an
		// access info made of nulls and no proxy. clone() uses it as the fresh target.
		this(Long.toString(System.currentTimeMillis()), "", "", "", new OneDrive4BizAccessInfo(null, null, null, null, null, null), false);
	}

	/**
	 * Takes any AbstractDriveAccessInfo, not only the business type, and passes it up unchanged.
	 */
	public OneDrive4BizDestination(String obid, String name, String userID, String userDisplayName, AbstractDriveAccessInfo accessInfo, boolean isUsingProxy) {
	    this(obid, name, userID, userDisplayName, accessInfo, isUsingProxy, new Statistics(), "");
	}

	public OneDrive4BizDestination(String obid, String name, String userID, String userDisplayName, AbstractDriveAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String top) {
	    // The namespace is this class's name, which is the value validate checks.
	    this(OneDrive4BizDestination.class.getName(), obid, name, userID, userDisplayName, accessInfo, isUsingProxy, statistics, top);
	}

	protected OneDrive4BizDestination(String namespace, String obid, String name, String userID, String userDisplayName, AbstractDriveAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String top) {
	    super(namespace, obid, name, userID, userDisplayName, accessInfo, isUsingProxy, statistics, top);
	}

	@Override
	public String getType() {
		return IConstant$Cloud.OneDrive4Biz.name();
	}

	@Override
	public IAccessInfo getAccessInfo(String localDir, ProxySettings proxy) {
		final ProxyInfo proxyInfo = this.getEffectiveProxyInfo(proxy);
		// Reads the same settings as OneDriveDestination.getAccessInfo but wraps them in the
		// business access-info type; the proxy is attached only if it is effective.
		return new OneDrive4BizAccessInfo(this.getClientId(), this.getClientSecret(), this.getToken(), this.getTopDir(), localDir, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo obj) {
		// Only the business access-info type is accepted, and the check runs before any setting is
		// written.
		if(!(obj instanceof OneDrive4BizAccessInfo)) {
			throw new IllegalArgumentException("[OneDrive4BizDestination.setAccessInfo] Incompatible type, IAccessInfo.OneDrive4Biz object is required.");
		}

		final OneDrive4BizAccessInfo accessInfo = (OneDrive4BizAccessInfo)obj;

		this.setClientId(accessInfo.getRefreshToken());
		this.setClientSecret(accessInfo.getDriveId());
		this.setToken(accessInfo.getSecretKey());
		this.setTopDir(accessInfo.getTopDir());
	}

	@Override
	public void validate() throws SettingException {
		if(!this.getKeyName().equals("com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination")) {
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.OneDrive4BizDestination");
		}
	}

	@Override
	public boolean equals(final Object o) {
		// The other object must also be a business destination; the rest of the comparison is
		// OneDriveDestination's.
		if(!(o instanceof OneDrive4BizDestination)) {
			return false;
		}

		return super.equals(o);
	}

	@Override
	public String toString() {
		return "OneDrive for Business Destination: " +
			"ID = " + this.getID() +
			", Name = " + this.getName() +
			", Top Dir = " + this.getTopDir() +
			", User ID = " + this.getUserID() +
			", User Display Name = " + this.getUserDisplayName() +
			", Client ID = " + this.getClientId() +
			", Client Secret = " + this.getClientSecret() +
			", Refresh Token = " + this.getToken() +
			", Is using proxy = " + this.isUsingProxy() +
			", Statistics = " + toString(this.getStatistics());
	}

	@Override
    public OneDrive4BizDestination clone() {
        // Copies into a new default business instance, so the copy keeps this type.
        return this.clone(new OneDrive4BizDestination());
    }

	@Override
    public OneDrive4BizDestination clone(final AbstractDestination dst) {
        // A null target is routed to the no-argument clone above.
        if(dst == null) {
            return this.clone();
        } else if(!(dst instanceof OneDrive4BizDestination)) {
            throw new IllegalArgumentException(
                "[OneDrive4BizDestination.clone] Incompatible type, OneDrive4BizDestination object is required.");
        }

        OneDrive4BizDestination driveDst = (OneDrive4BizDestination)dst;
        super.clone(driveDst);

        return driveDst;
    }

    @Override
    public boolean isCloud(IConstant$Cloud type) {
		// Matches only the OneDrive4Biz type by enum name; null yields false.
		return type == null ? false : IConstant$Cloud.OneDrive4Biz.name().equals(type.name());
	}

	@Override
	public boolean isSizeInfoAvailable() {
		// Always true for this destination type.
		return true;
	}
}

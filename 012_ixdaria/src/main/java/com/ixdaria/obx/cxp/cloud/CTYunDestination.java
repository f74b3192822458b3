/*
 * Represents a cloud storage destination whose connection settings are exchanged as an
 * HttpClientConfig. The public constructors chain down to the protected one, which hands
 * everything to CloudStorageDestination. The tag methods tell that base class where to store the
 * access key and secret. getAccessInfo and setAccessInfo convert between those stored settings and
 * an HttpClientConfig, while clone and copy move state between instances through the inherited
 * clone and copy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.sharepoint.HttpClientConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;

public class CTYunDestination extends CloudStorageDestination {
	public CTYunDestination() {
		// The default instance gets a generated ID as its name, an empty top dir, an
		// HttpClientConfig of five empty strings, and is not activated.
		this(generateID(), "",
				new HttpClientConfig("", "", "", "", ""), false);
	}

	public CTYunDestination(String sName, String sTopDir,
			HttpClientConfig ctYunAccessInfo, boolean bActivated) {
		this(sName, sTopDir, ctYunAccessInfo, bActivated, new Statistics(), "");
	}

	public CTYunDestination(String sName, String sTopDir,
			HttpClientConfig ctYunAccessInfo, boolean bActivated, Statistics stat, String sNotes) {
		this("com.ixdaria.obx.cxp.cloud.CTYunDestination", sName, sTopDir, ctYunAccessInfo, bActivated, stat, sNotes);
	}

	/**
	 * Subclasses pass their own class name here; the public constructors pass this class's fully
	 * qualified name.
	 */
	protected CTYunDestination(String sClassName, String sName, String sTopDir,
			AccessInfo ctYunAccessInfo, boolean bActivated, Statistics stat, String sNotes) {
		super(sClassName, sName, sTopDir, ctYunAccessInfo, bActivated, stat, sNotes);
	}

	public String getType() {
		return IConstant$Cloud.CTYun.name();
	}

	/**
	 * Setting tag under which the inherited getAccessKey and setAccessKey read and write the key.
	 */
	protected String getAccessKeyTag() {
		return "access-key-id";
	}

	protected String getSecretTag() {
		return "access-secret-key";
	}

	public AccessInfo getAccessInfo(String sLocationOverride, ProxySettings proxy) {
		// On each call, the stored key, secret, top dir and location are combined with the
		// caller's location override and the proxy from getEffectiveProxyInfo into a new
		// HttpClientConfig.
		ProxyConfig proxySettings = getEffectiveProxyInfo(proxy);
		return new HttpClientConfig(getAccessKey(), getSecret(), getTopDir(), sLocationOverride, getLocation(), proxySettings);
	}

	public void setAccessInfo(AccessInfo info) {
		// Any other AccessInfo type is rejected before a single setting changes, so a failed call
		// leaves this destination as it was.
		if (!(info instanceof HttpClientConfig)) {
			throw new IllegalArgumentException("[CTYunDestination.setAccessInfo] Incompatible type, IAccessInfo.CTYun object is required.");
		}
		HttpClientConfig ctYunAccessInfo = (HttpClientConfig) info;
		setTopDir(ctYunAccessInfo.getTopDir());
		setAccessKey(ctYunAccessInfo.getAccessKey());
		setSecret(ctYunAccessInfo.getSecret());
		setLocation(ctYunAccessInfo.getLocation());
		setImmutable(ctYunAccessInfo.isImmutable());
	}

	public boolean equals(Object o) {
		if (!(o instanceof CTYunDestination)) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		return true;
	}

	protected String getCloudInfo() {
		// The access key goes through StringUtil.mask and the secret is left out.
		return ", Top Dir = " + getTopDir() + ", AccessKeyID = " + StringUtil.mask(getAccessKey()) + ", Location = " + getLocation();
	}

	public CTYunDestination clone() {
		// Fills a fresh default instance through the inherited clone(target) and returns it.
		return (CTYunDestination) clone(new CTYunDestination());
	}

	public CTYunDestination copy(IKey oKey) {
		if (oKey == null) {
			return clone();
		}

		// A null key yields a clone instead, but a non-null key of another type throws.
		if (!(oKey instanceof CTYunDestination)) {
			throw new IllegalArgumentException("[CTYunDestination.copy] Incompatible type, CTYunDestination object is required.");
		}

		return copy((CTYunDestination) oKey);
	}

	public CTYunDestination copy(CTYunDestination oKey) {
		if (oKey == null) {
			return clone();
		}

		// Returns the passed target after the inherited copy has filled it.
		super.copy(oKey);

		return oKey;
	}

	public boolean isCloud(IConstant$Cloud type) {
		// Compares by constant name, so a null type is false.
		return type == null ? false : IConstant$Cloud.CTYun.name().equals(type.name());
	}

}

package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * The GoogleCloudStorageDestination class is used to store a Google Cloud Storage destination for a
 * backup job. It extends the CloudStorageDestination class with added properties that are unique to
 * Google Cloud Storage.
 */
public class GoogleCloudStorageDestination extends CloudStorageDestination {

	/**
	 * Initialization constructor.
	 */
	public GoogleCloudStorageDestination() {
		// The destination id is the current time in milliseconds. All six access fields start as
		// empty strings and the proxy is off.
		this(Long.toString(System.currentTimeMillis()), "", new GcsAccessInfo("", "", "", "",
			"", ""), false);
	}

	/**
	 * Constructor.
	 *
	 * @param id        Id of this destination.
	 * @param name      Name of this destination.
	 * @param accinf    Access Information of the Google Cloud Storage account of this
	 *                  destination.
	 * @param useproxy  Proxy setting.
	 */
	public GoogleCloudStorageDestination(String id, String name, GcsAccessInfo accinf,
		boolean useproxy) {
		// This passes the fixed key name that validate() checks for. The statistics start fresh
		// and the postfix is empty.
		this("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", id, name, accinf, useproxy,
			new Statistics(), "");
	}

	/**
	 * Constructor.
	 *
	 * @param id         Id of this destination.
	 * @param name       Name of this destination.
	 * @param accinf     Access Information of the Google Cloud Storage account of this
	 *                   destination.
	 * @param useproxy   Proxy setting.
	 * @param statistics Statistics of this destination.
	 * @param postfix    The postfix of the Google Cloud Storage key.
	 */
	public GoogleCloudStorageDestination(String id, String name, GcsAccessInfo accinf,
		boolean useproxy, Statistics statistics, String postfix) {
		this("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", id, name, accinf, useproxy,
			statistics, postfix);
	}

	/**
	 * Constructor.
	 *
	 * @param keyname    Name of this key.
	 * @param id         Id of this destination.
	 * @param name       Name of this destination.
	 * @param accinf     Access Information of the Google Cloud Storage account of this
	 *                   destination.
	 * @param useproxy   Proxy setting.
	 * @param statistics Statistics of this destination.
	 * @param postfix    The postfix of the Google Cloud Storage key.
	 */
	protected GoogleCloudStorageDestination(String keyname, String id, String name,
		GcsAccessInfo accinf, boolean useproxy, Statistics statistics, String postfix) {
		super(keyname, id, name, accinf, useproxy, statistics, postfix);
	}

	/**
	 * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#getType()
	 */
	@Override
	public String getType() {
		return IConstant$Cloud.GCS.name();
	}

	/**
	 * Return the tag under which the access key is stored.
	 */
	@Override
	protected String getAccessKeyTag() {
		// These tags name the slots in the superclass where the access key and secret are stored.
		// Changing them breaks reading of settings already saved under the old tags.
		return "access-key";
	}

	/**
	 * Return the tag under which the secret is stored.
	 */
	@Override
	protected String getSecretTag() {
		return "secret";
	}

	/**
	 * Return the access information of this Google Cloud Storage account.
	 *
	 * @param path        Path of the Google Cloud Storage account.
	 * @param proxyConfig Proxy setup to access this Google Cloud Storage account.
	 *
	 * @return the access information of this Google Cloud Storage account.
	 */
	@Override
	public IAccessInfo getAccessInfo(String path, ProxySettings proxyConfig) {
		ProxyInfo pinf = getEffectiveProxyInfo(proxyConfig);

		// The path is used only for this call and is never stored. The storage class is read from
		// this class, while the access key, secret and location come from the superclass.
		return new GcsAccessInfo(getAccessKey(), getSecret(), getTopDir(), path, getLocation(),
			getStorageClass(), pinf);
	}

	/**
	 * Set the access information of this Google Cloud Storage account.
	 *
	 * @param aai Access information of this Google Cloud Storage account.
	 * @throws IllegalArgumentException if the specified IAccessInfo is not an instance of
	 *                                  GcsAccessInfo.
	 * @see #getAccessInfo(String, ProxySettings)
	 */
	@Override
	public void setAccessInfo(IAccessInfo aai) {
		if (!(aai instanceof GcsAccessInfo)) {
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.setAccessInfo] " +
				"Incompatible type, IAccessInfo.GCS object is required.");
		}
		GcsAccessInfo gcsinf = (GcsAccessInfo) aai;
		// the path is not stored

		setTopDir(gcsinf.getTopDir());
		// The project id is stored in the access-key slot and the credential file in the secret
		// slot. getAccessInfo passes them back in the same positions when it builds the
		// GcsAccessInfo.
		setAccessKey(gcsinf.getProjectId());
		setSecret(gcsinf.getCredentialFile());
		setLocation(gcsinf.getLocation());
		setStorageClass(gcsinf.getStorageClassName());
	}

	/**
	 * Return the Google Cloud Storage storage class name.
	 *
	 * @return the Google Cloud Storage storage name.
	 * @see #setStorageClass(String)
	 */
	public String getStorageClass() {
		try {
			// A type mismatch reads as an empty storage class instead of throwing.
			return getStringValue("storage-class");
		}
		catch (SettingException$InvalidValueTypeExpt ex) {
			return "";
		}
	}

	/**
	 * Set the Google Cloud Storage storage class name.
	 *
	 * @param s The Google Cloud Storage storage name.
	 * @see #getStorageClass()
	 */
	public void setStorageClass(String s) {
		updateValue("storage-class", s);
	}

	/**
	 * @see com.ixdaria.afc.cxp.Key#validate()
	 */
	@Override
	public void validate() throws SettingException {
		// Only the exact key name passes. Subclasses with their own key name must override this.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination")) {
			throw new SettingException("Namespace must be " +
				"com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination");
		}
	}

	/**
	 * @see Object#equals(Object)
	 * <p>
	 * Return true if all the properties of this Google Cloud Storage destination is concrete
	 * equal to the specified Object.
	 */
	@SuppressWarnings("RedundantIfStatement")
	@Override
	public boolean equals(java.lang.Object o) {
		// Only the type and the superclass fields are compared here, so the storage class takes
		// part only if the superclass compares it.
		if (!(o instanceof GoogleCloudStorageDestination))
			return false;
		if (!super.equals(o))
			return false;

		return true;
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Google Cloud Storage Destination: ");
		sb.append("ID = ");
		sb.append(getID());
		sb.append(", ");
		sb.append("Name = ");
		sb.append(getName());
		sb.append(", ");
		sb.append("Top Dir = ");
		sb.append(getTopDir());
		sb.append(", ");
		sb.append("Access Key = ");
		sb.append(getAccessKey());
		sb.append(", ");
		sb.append("Secret = ");
		// The secret, which holds the credential file value, is written out in plain form. The
		// storage class is not included in this string.
		sb.append(getSecret());
		sb.append(", ");
		sb.append("Location = ");
		sb.append(getLocation());
		sb.append(", ");
		sb.append("Is using proxy = ");
		sb.append(isUsingProxy());
		sb.append(", ");
		sb.append("Statistics = ");
		sb.append(toString(getStatistics()));

		return sb.toString();
	}

	/**
	 * Shallow copy this object to the target object.
	 * <p>
	 * An initialization constructor is preferred if the target object is a fresh instance.
	 */
	@Override
	public GoogleCloudStorageDestination clone() {
		// A fresh time-stamped instance is used as the target, and the superclass copy fills its
		// values.
		return clone(new GoogleCloudStorageDestination());
	}

	/**
	 * @see com.ixdaria.obx.cxp.cloud.CloudStorageDestination#clone(com.ixdaria.obx.cxp.cloud.AbstractDestination)
	 */
	@Override
	public GoogleCloudStorageDestination clone(AbstractDestination ad) {
		if (ad == null) {
			return clone();
		}
		if (!(ad instanceof GoogleCloudStorageDestination)) {
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.clone] " +
				"Incompatible type, GoogleCloudStorageDestination object is required.");
		}
		GoogleCloudStorageDestination dest = (GoogleCloudStorageDestination) ad;

		// The superclass copy carries over every stored value, including storage-class, since all
		// of them live in the key's values.
		super.clone(dest);

		return dest;
	}

	/**
	 * @see com.ixdaria.obx.cxp.cloud.AbstractDestination#isCloud(com.ixdaria.afc.cloud.IConstant$Cloud)
	 */
	@Override
	public boolean isCloud(IConstant$Cloud c) {
		// A null cloud gives false. Otherwise the match is by enum name.
		return c == null ? false : IConstant$Cloud.GCS.name().equals(c.name());
	}
}

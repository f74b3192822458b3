/*
 * Describes a Google Cloud Storage destination on top of the cloud storage base, adding a storage
 * class and a second key pair that is allowed to delete. Access key, secret, location, top
 * directory and immutability come from the base; this class names the tags for the key and secret
 * and adds its own tagged values. getAccessInfo packs everything, the delete-enabled pair
 * included, into a GcsAccessInfo together with the proxy and the caller's top directory.
 * setAccessInfo copies back the base fields and the storage class but not the delete-enabled pair.
 * isDeleteDisabled ties these together: an immutable destination without a complete delete-enabled
 * pair cannot delete.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;

/**
 * Extension of CloudStorageDestination for Google Cloud Storage
 *
 * @see com.ixdaria.obx.cxp.cloud.CloudStorageDestination
 */
public class GoogleCloudStorageDestination extends CloudStorageDestination {
	public GoogleCloudStorageDestination() {
		// Blank destination with a generated ID, empty name and empty access strings; clone copies
		// into it.
		this(generateID(), "", new GcsAccessInfo("", "", "", "", "", "", "", false), false);
	}

	public GoogleCloudStorageDestination(String id, String name, GcsAccessInfo accessInfo, boolean encryption) {
		this(id, name, accessInfo, encryption, new Statistics(), "");
	}

	public GoogleCloudStorageDestination(String id, String name, GcsAccessInfo accessInfo, boolean encryption, Statistics statistics, String remarks) {
		this("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", id, name, accessInfo, encryption, statistics, remarks);
	}

	protected GoogleCloudStorageDestination(String type, String id, String name, GcsAccessInfo accessInfo, boolean encryption, Statistics statistics, String remarks) {
		super(type, id, name, accessInfo, encryption, statistics, remarks);
	}

	@Override
	public String getType() {
		return IConstant$Cloud.GCS.name();
	}

	/**
	 * These tag names are what the base is given for the access key and secret, so changing either
	 * string would detach values stored under the old name.
	 */
	@Override
	protected String getAccessKeyTag() {
		return "access-key";
	}

	@Override
	protected String getSecretTag() {
		return "secret";
	}

	@Override
	public IAccessInfo getAccessInfo(String topDir, ProxySettings proxySettings) {
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);

		// The regular key pair comes first, then the delete-enabled pair, the stored top
		// directory, location, storage class and immutability, and last the caller's topDir and
		// proxy.
		return new GcsAccessInfo(
			getAccessKey(), getSecret(), getDeleteEnabledAccessKey(), getDeleteEnabledSecret(), getTopDir(),
			getLocation(), getStorageClass(), isImmutable(),
			topDir, proxyInfo
		);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo) {
		if (!(accessInfo instanceof GcsAccessInfo)) {
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.setAccessInfo] Incompatible type, IAccessInfo.GCS object is required.");
		}

		// Only the base fields and the storage class are taken over, the latter read through
		// getStorageClassName; the delete-enabled key and secret stay as they were.
		GcsAccessInfo awsAccessInfo = (GcsAccessInfo) accessInfo;
		setTopDir(awsAccessInfo.getTopDir());
		setAccessKey(awsAccessInfo.getAccessKey());
		setSecret(awsAccessInfo.getSecret());
		setLocation(awsAccessInfo.getLocation());
		setStorageClass(awsAccessInfo.getStorageClassName());
		setImmutable(awsAccessInfo.isImmutable());
	}

	public String getStorageClass() {
		try {
			return getStringValue("storage-class");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return "";
		}
	}

	public void setStorageClass(String storageClass) {
		updateValue("storage-class", storageClass);
	}

	public String getDeleteEnabledAccessKey() {
		try {
			return getStringValue("delete-enabled-access-key");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return "";
		}
	}

	public void setDeleteEnabledAccessKey(String accessKey) {
		updateValue("delete-enabled-access-key", accessKey);
	}

	public String getDeleteEnabledSecret() {
		try {
			return getStringValue("delete-enabled-secret");
		}
		catch (SettingException$InvalidValueTypeExpt expt) {
			return "";
		}
	}

	public void setDeleteEnabledSecret(String secret) {
		updateValue("delete-enabled-secret", secret);
	}

	@Override
	@JsonIgnore
	public boolean isDeleteDisabled() {
		// Deletion is blocked only on immutable destinations that lack a complete delete-enabled
		// pair. For example, immutable with access key "k" and an empty secret gives true,
		// immutable with both set gives false, and not immutable gives false whatever the keys
		// are.
		if (!isImmutable()) {
			return false;
		}

		String accessKey = getDeleteEnabledAccessKey();
		String secret = getDeleteEnabledSecret();

		return accessKey == null || accessKey.isEmpty() || secret == null || secret.isEmpty();
	}

	@Override
	public boolean isCloud(IConstant$Cloud type) {
		return type != null && IConstant$Cloud.GCS.name().equals(type.name());
	}

	@Override
	@JsonIgnore
	public boolean isCloudDeleteAllowed(AbstractCommandInfo commandInfo) {
		// Both overloads allow deletion unconditionally; their arguments are not consulted.
		return true;
	}

	@Override
	@JsonIgnore
	public boolean isCloudDeleteAllowed(ProxySettings proxySettings, File directory, AppInfo appInfo) {
		return true;
	}

	//---------------------------------------------------------- Override IKey methods ----------------------------------------------------------

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GoogleCloudStorageDestination)) {
			return false;
		}

		GoogleCloudStorageDestination key = (GoogleCloudStorageDestination) o;
		// The delete-enabled pair is compared here, and everything else is left to super.equals,
		// which runs last.
		if (!StringUtil.isEqual(getDeleteEnabledAccessKey(), key.getDeleteEnabledAccessKey())) {
			return false;
		}

		if (!StringUtil.isEqual(getDeleteEnabledSecret(), key.getDeleteEnabledSecret())) {
			return false;
		}

		return super.equals(o);
	}

	//---------------------------------------------------------- Override OffsiteDestination methods ----------------------------------------------------------

	// The built bases have no getCloudInfo: each destination's own, as in the built AmazonS3Destination/WasabiDestination.
	protected String getCloudInfo() {
		// Masks the access key with maskLongKeyPartially and leaves out the secret, the
		// delete-enabled pair and the storage class.
		return ", Top Dir = " + getTopDir() +
			   ", Access Key = " + StringUtil.maskLongKeyPartially(getAccessKey()) +
			   ", Location = " + getLocation();
	}

	@Override
	public void validate() throws SettingException {
		// No namespace check: this generation's base left validate to Key, which checks nothing
		// (as the built AmazonS3Destination and WasabiDestination have it).
	}

	/**
	 * The built AbstractDestination leaves toString to each destination; this is the text the
	 * 003-generation base built from getCloudInfo.
	 */
	@Override
	public String toString() {
		// Combines type, ID and name, the cloud details above, immutability, proxy use and the
		// statistics as rendered by the base's toString(Statistics).
		return "Destination (" + getType() + "): ID = " + getID() + ", Name = " + getName() + getCloudInfo() +
			   ", Is immutable = " + isImmutable() + ", Is using proxy = " + isUsingProxy() + ", Statistics = [" + toString(getStatistics()) + "]";
	}

	@Override
	public GoogleCloudStorageDestination clone() {
		// Clones into a blank default instance; the cast narrows the base's return type.
		return (GoogleCloudStorageDestination) clone(new GoogleCloudStorageDestination());
	}

	@Override
	public GoogleCloudStorageDestination copy(IKey key) {
		if (key == null) {
			return clone();
		}

		// Null gives a clone, and any other key type throws IllegalArgumentException.
		if (!(key instanceof GoogleCloudStorageDestination)) {
			throw new IllegalArgumentException("[GoogleCloudStorageDestination.copy] Incompatible type, GoogleCloudStorageDestination object is required.");
		}

		return copy((GoogleCloudStorageDestination) key);
	}

	public GoogleCloudStorageDestination copy(GoogleCloudStorageDestination key) {
		if (key == null) {
			return clone();
		}

		// The base performs the transfer, and the argument itself is returned rather than this.
		super.copy(key);
		return key;
	}
}

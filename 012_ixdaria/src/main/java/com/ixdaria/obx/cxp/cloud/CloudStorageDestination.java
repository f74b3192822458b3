/*
 * Base for cloud destinations that keeps an access key, a secret and a location as string
 * settings. The key and secret are stored under tags that each subclass chooses through
 * getAccessKeyTag and getSecretTag, and location uses an overridable default tag. Each getter
 * reads its setting and returns an empty string when the stored value has the wrong type. equals
 * extends the inherited comparison with all three values.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;

public abstract class CloudStorageDestination extends OffsiteDestination {
	protected CloudStorageDestination(String sClassName, String sName, String sTopDir,
			AccessInfo accessInfo, boolean bActivated, Statistics stat, String sNotes) {
		super(sClassName, sName, sTopDir, accessInfo, bActivated, stat, sNotes);
	}

	public String getAccessKey() {
		String sAccessKey = "";
		try {
			sAccessKey = getStringValue(getAccessKeyTag());
		} catch (SettingException$InvalidValueTypeExpt e) {
			// fall back to an empty access key
		}
		return sAccessKey;
	}

	/**
	 * Subclasses name the setting key used by both getAccessKey and setAccessKey.
	 */
	protected abstract String getAccessKeyTag();

	public void setAccessKey(String sAccessKey) {
		updateValue(getAccessKeyTag(), sAccessKey);
	}

	public String getSecret() {
		String sSecret = "";
		try {
			sSecret = getStringValue(getSecretTag());
		} catch (SettingException$InvalidValueTypeExpt e) {
			// fall back to an empty secret
		}
		return sSecret;
	}

	protected abstract String getSecretTag();

	public void setSecret(String sSecret) {
		updateValue(getSecretTag(), sSecret);
	}

	public String getLocation() {
		String sLocation = "";
		try {
			sLocation = getStringValue(getLocationTag());
		} catch (SettingException$InvalidValueTypeExpt e) {
			// fall back to an empty location
		}
		return sLocation;
	}

	public void setLocation(String sLocation) {
		updateValue(getLocationTag(), sLocation);
	}

	/**
	 * Both getLocation and setLocation read the tag through this method, so an override moves both
	 * together.
	 */
	protected String getLocationTag() {
		return "location";
	}

	public boolean equals(Object o) {
		if (!(o instanceof CloudStorageDestination)) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		// Reached only when the parent's equality holds; the three values are then compared with
		// StringUtil.isEqual.
		CloudStorageDestination dest = (CloudStorageDestination) o;

		if (!StringUtil.isEqual(getAccessKey(), dest.getAccessKey())) {
			return false;
		}

		if (!StringUtil.isEqual(getSecret(), dest.getSecret())) {
			return false;
		}

		if (!StringUtil.isEqual(getLocation(), dest.getLocation())) {
			return false;
		}

		return true;
	}
}

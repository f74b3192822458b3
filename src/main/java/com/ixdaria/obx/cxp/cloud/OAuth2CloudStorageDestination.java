/*
 * Extends an offsite destination with four OAuth2 string settings: user id, user display name, a
 * token and a location. The token's setting name comes from getTokenTag, so each subclass decides
 * where its token is stored, while reads and writes share one getter and setter. Each getter
 * returns an empty string when the stored value has the wrong type. equals adds these four values
 * to the base destination comparison.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class OAuth2CloudStorageDestination extends OffsiteDestination {
	protected OAuth2CloudStorageDestination(String id, String tag, String oename, IAccessInfo accInfo, boolean enabled, Statistics stats, String oemSetLoc) {
		super(id, tag, oename, accInfo, enabled, stats, oemSetLoc);
	}

	public String getUserID() {
		try {
			return getStringValue("user-id");
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return "";
		}
	}

	public void setUserID(String value) {
		updateValue("user-id", value);
	}

	public String getUserDisplayName() {
		try {
			return getStringValue("user-display-name");
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return "";
		}
	}

	public void setUserDisplayName(String value) {
		updateValue("user-display-name", value);
	}

	public String getToken() {
		try {
			return getStringValue(getTokenTag());
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return "";
		}
	}

	public void setToken(String token) {
		updateValue(getTokenTag(), token);
	}

	public String getLocation() {
		try {
			return getStringValue("location");
		} catch (SettingException$InvalidValueTypeExpt iox) {
			return "";
		}
	}

	public void setLocation(String location) {
		updateValue("location", location);
	}

	/**
	 * This is called on every token read and write, so it must return the same tag each time or a
	 * stored token cannot be found again.
	 */
	protected abstract String getTokenTag();

	@Override
	public boolean equals(Object that)
	{
		if (!(that instanceof OAuth2CloudStorageDestination)) {
			return false;
		}
		// The base comparison runs first; only then are the four values compared, and the token is
		// one of them.
		if (!super.equals(that)) {
			return false;
		}

		OAuth2CloudStorageDestination oauth2Storage = (OAuth2CloudStorageDestination) that;
		String _userID = getUserID();
		String _userDisplayName = getUserDisplayName();
		String _token = getToken();
		String _location = getLocation();

		if (!StringUtil.isEqual(_userID, oauth2Storage.getUserID())) {
			return false;
		}

		if (!StringUtil.isEqual(_userDisplayName, oauth2Storage.getUserDisplayName())) {
			return false;
		}

		if (!StringUtil.isEqual(_token, oauth2Storage.getToken())) {
			return false;
		}

		if (!StringUtil.isEqual(_location, oauth2Storage.getLocation())) {
			return false;
		}

		return true;
	}
}

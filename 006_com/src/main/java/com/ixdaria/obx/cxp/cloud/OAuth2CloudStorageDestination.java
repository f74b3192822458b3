/*
 * Holds the account, token and location settings shared by OAuth2-based cloud destinations, and
 * keeps each as a string under a fixed setting key through the inherited getStringValue and
 * updateValue. Subclasses pick the key for the token by implementing getTokenTag, and getToken and
 * setToken read and write whatever key it returns. Each getter returns an empty string when the
 * stored value has the wrong type. equals adds four string comparisons on top of the parent's
 * comparison, and clone copies inherited state into a caller-supplied destination of this type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * Title       : OAuth2CloudStorageDestination.java
 * <p>
 * Description : This is the abstract class used for saving the settings for OAuth2 Cloud Storage destinations.
 * </p>
 */
 
public abstract class OAuth2CloudStorageDestination extends OffsiteDestination {
	protected OAuth2CloudStorageDestination(String namespace, String obid, String name,
			IAccessInfo accessInfo, boolean isUsingProxy, Statistics statistics, String top) {
		super(namespace, obid, name, accessInfo, isUsingProxy, statistics, top);
	}

	public String getUserID() { // account ID
		// Turns a stored value of the wrong type into "", so callers and equals never see the
		// exception; the other getters here do the same.
		try {
			return this.getStringValue("user-id");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setUserID(String val) {
		this.updateValue("user-id", val);
	}

	public String getUserDisplayName() {
		try {
			return this.getStringValue("user-display-name");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setUserDisplayName(String val) {
		this.updateValue("user-display-name", val);
	}

	public String getToken() {
		try {
			// The key is chosen by the subclass, for example "refresh-token" in
			// OneDriveDestination, so the same getter serves every OAuth2 destination.
			return this.getStringValue(this.getTokenTag());
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setToken(String val) {
		this.updateValue(this.getTokenTag(), val);
	}
	
	public String getLocation() {
		try {
			return this.getStringValue("location");
		} catch(final SettingException$InvalidValueTypeExpt e) {
			return "";
		}
	}

	public void setLocation(String val) {
		this.updateValue("location", val);
	}
	
	/** Returns the setting key under which the token is stored. */
	protected abstract String getTokenTag();

	@Override
	public boolean equals(final Object o) {
	    // The type check runs before super.equals, so the cast below cannot fail.
	    if(!(o instanceof OAuth2CloudStorageDestination)) {
	        return false;
	    }

	    if(!super.equals(o)) {
	        return false;
	    }

	    final OAuth2CloudStorageDestination dest = (OAuth2CloudStorageDestination)o;

	    if(!StringUtil.isEqual(this.getUserID(), dest.getUserID())) {
	        return false;
	    }

	    if(!StringUtil.isEqual(this.getUserDisplayName(), dest.getUserDisplayName())) {
	        return false;
	    }

	    // Tokens compare as plain strings, so two destinations with different tokens are unequal
	    // even when the account matches.
	    if(!StringUtil.isEqual(this.getToken(), dest.getToken())) {
	    	return false;
	    }

		if(!StringUtil.isEqual(this.getLocation(), dest.getLocation())) {
			return false;
		}
	    
	    return true;
	}

	@Override
	public AbstractDestination clone(final AbstractDestination dst) {
	    // A null target falls back to the no-argument clone of the concrete subclass, which builds
	    // a fresh default instance.
	    if(dst == null) {
	        return this.clone();
	    } else if(!(dst instanceof OAuth2CloudStorageDestination)) {
	        throw new IllegalArgumentException(
	            "[OAuth2CloudStorageDestination.clone] Incompatible type, OAuth2CloudStorageDestination object is required.");
	    }

	    OAuth2CloudStorageDestination cloudDst = (OAuth2CloudStorageDestination)dst;
	    // This method copies nothing itself beyond what the parent clone copies into the target.
	    super.clone(cloudDst);

	    return cloudDst;
	}
}

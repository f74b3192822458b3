/*
 * A base for OneDrive for Business settings keys that keep a client ID and a redirect URI as
 * string values. The constructor stores both through the setters. Each getter returns the stored
 * string, or a customizable default chosen by the subclass index when reading throws
 * InvalidValueTypeExpt. Equality compares only these two values.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractOneDrive4BizSettings extends AbstractCloudSettings {
	protected AbstractOneDrive4BizSettings(String keyName, String clientID, String redirectURI) {
		super(keyName);

		setClientID(clientID);
		setRedirectURI(redirectURI);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.OneDrive4Biz.name();
	}

	/**
	 * Each subclass gives the index used for both customizable defaults below.
	 */
	abstract protected int getCustomizableValueIndex();

	public String getClientID() {
		try {
			return getStringValue("client-id");
		} catch (SettingException$InvalidValueTypeExpt e) {
			// The fallback uses the same customizable constants as the personal OneDrive settings,
			// differing only by index.
			return IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(getCustomizableValueIndex());
		}
	}

	public void setClientID(String clientID) {
		updateValue("client-id", clientID);
	}

	public String getRedirectURI() {
		try {
			return getStringValue("redirect-uri");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(getCustomizableValueIndex());
		}
	}

	public void setRedirectURI(String redirectURI) {
		updateValue("redirect-uri", redirectURI);
	}

	public boolean equals(Object o)
	{
		// The match is by subclass and values, so no client secret is part of it.
		if (!(o instanceof AbstractOneDrive4BizSettings))
			return false;
		
		AbstractOneDrive4BizSettings oset = (AbstractOneDrive4BizSettings)o;
		if (!StringUtil.isEqual(getClientID(), oset.getClientID()))
			return false;
		
		if (!StringUtil.isEqual(getRedirectURI(), oset.getRedirectURI()))
			return false;
		
		return true;
	}
}

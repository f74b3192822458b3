/*
 * A base for Cloud Drive settings keys that keep a client ID, client secret and redirect URI as
 * string values under fixed names. The constructor stores all three through the setters. Each
 * getter reads its stored value; if that read throws InvalidValueTypeExpt, it instead returns a
 * customizable default chosen by the subclass index. Equality compares the three getter results,
 * so the fallback defaults count too.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractAmazonCloudDriveSettings extends AbstractCloudSettings {
	protected AbstractAmazonCloudDriveSettings(String keyName, String clientID, String clientSecret, String redirectURI) {
		super(keyName);
		 setClientID(clientID);
		 setClientSecret(clientSecret);
		 setRedirectURI(redirectURI);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.CloudDrive.name();
	}

	/**
	 * The index used for every customizable fallback in this class; each concrete subclass
	 * supplies its own value.
	 */
	abstract protected int getCustomizableValueIndex();

	public String getClientID() {
		try {
			return getStringValue("client-id");
		} catch (SettingException$InvalidValueTypeExpt e) {
			// This default is reached only when the stored value is not readable as a string.
			return IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(getCustomizableValueIndex());
		}
	}

	public void setClientID(String clientID) {
		updateValue("client-id", clientID);
	}
	
	public String getClientSecret() {
		try {
			return getStringValue("client-secret");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(getCustomizableValueIndex());
		}
	}

	public void setClientSecret(String clientSecret) {
		updateValue("client-secret", clientSecret);
	}

	public String getRedirectURI() {
		try {
			return getStringValue("redirect-uri");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(getCustomizableValueIndex());
		}
	}

	public void setRedirectURI(String redirectURI) {
		updateValue("redirect-uri", redirectURI);
	}
	
	public boolean equals(Object o)
	{
		// Two different concrete subclasses can be equal here, because only the three values are
		// compared and not the class.
		if (!(o instanceof AbstractAmazonCloudDriveSettings))
			return false;
		
		AbstractAmazonCloudDriveSettings oset = (AbstractAmazonCloudDriveSettings)o;
		if (!StringUtil.isEqual(getClientID(), oset.getClientID()))
			return false;
		
		if (!StringUtil.isEqual(getClientSecret(), oset.getClientSecret()))
			return false;
		
		if (!StringUtil.isEqual(getRedirectURI(), oset.getRedirectURI()))
			return false;
		
		return true;
	}
}

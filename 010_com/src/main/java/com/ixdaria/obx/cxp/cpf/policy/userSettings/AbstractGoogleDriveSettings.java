/*
 * A base for Google Drive settings keys that keep a client ID and a client secret as string
 * values. The constructor stores both through the setters. Each getter reads its stored value; on
 * InvalidValueTypeExpt it instead returns a customizable default selected by the subclass index.
 * Equality compares the two getter results.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractGoogleDriveSettings extends AbstractCloudSettings {
	protected AbstractGoogleDriveSettings(String keyName, String clientID, String clientSecret) {
		super(keyName);
		setClientID(clientID);
		setClientSecret(clientSecret);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.GDrive.name();
	}

	/**
	 * Each concrete subclass supplies the index used to choose the Google Drive defaults.
	 */
	abstract protected int getCustomizableValueIndex();

	public String getClientID() {
		try {
			return getStringValue("client-id");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(getCustomizableValueIndex());
		}
	}

	public void setClientID(String clientID) {
		updateValue("client-id", clientID);
	}

	public String getClientSecret() {
		try {
			return getStringValue("client-secret");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(getCustomizableValueIndex());
		}
	}

	public void setClientSecret(String clientSecret) {
		updateValue("client-secret", clientSecret);
	}

	public boolean equals(Object o)
	{
		// Any subclass instance may match, since only the two values are compared.
		if (!(o instanceof AbstractGoogleDriveSettings))
			return false;
		
		AbstractGoogleDriveSettings oset = (AbstractGoogleDriveSettings)o;
		if (!StringUtil.isEqual(getClientID(), oset.getClientID()))
			return false;
		
		if (!StringUtil.isEqual(getClientSecret(), oset.getClientSecret()))
			return false;
		
		return true;
	}
}

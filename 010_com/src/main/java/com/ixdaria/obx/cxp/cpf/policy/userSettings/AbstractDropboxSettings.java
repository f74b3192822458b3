/*
 * A base for Dropbox settings keys that hold an application key and an application secret as
 * string values. The constructor stores both through the setters. Each getter returns the stored
 * string; if reading it throws InvalidValueTypeExpt, it falls back to a customizable default
 * picked by the subclass index. Equality compares the two getter results.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractDropboxSettings extends AbstractCloudSettings {
	protected AbstractDropboxSettings(String keyName, String applicationKey, String applicationSecret) {
		super(keyName);
		setApplicationKey(applicationKey);
		setApplicationSecret(applicationSecret);
	}

	@Override
	public String getName()
	{
		return IConstant$Cloud.Dropbox.name();
	}

	/**
	 * The index each subclass provides to choose among the customizable Dropbox defaults.
	 */
	abstract protected int getCustomizableValueIndex();

	public String getApplicationKey() {
		try {
			return getStringValue("application-key");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(getCustomizableValueIndex());
		}
	}

	public void setApplicationKey(String applicationKey) {
		updateValue("application-key", applicationKey);
	}

	public String getApplicationSecret() {
		try {
			return getStringValue("application-secret");
		} catch (SettingException$InvalidValueTypeExpt e) {
			return IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(getCustomizableValueIndex());
		}
	}

	public void setApplicationSecret(String applicationSecret) {
		updateValue("application-secret", applicationSecret);
	}
	
	public boolean equals(Object o)
	{
		// The test accepts any subclass, so keys of different concrete Dropbox classes with equal
		// values compare equal.
		if (!(o instanceof AbstractDropboxSettings))
			return false;
		
		AbstractDropboxSettings oset = (AbstractDropboxSettings)o;
		if (!StringUtil.isEqual(getApplicationKey(), oset.getApplicationKey()))
			return false;
		
		if (!StringUtil.isEqual(getApplicationSecret(), oset.getApplicationSecret()))
			return false;
		
		return true;
	}	
}

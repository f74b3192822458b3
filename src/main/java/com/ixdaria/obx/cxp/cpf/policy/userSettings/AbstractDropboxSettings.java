/*
 * Stores a Dropbox application key and secret under "application-key" and "application-secret".
 * When the stored value has the wrong type, each getter falls back to an IConstant$Customizable
 * entry at the index the subclass returns from getCustomizableValueIndex. It also declares
 * abstract accessors for a business key and secret, so each subclass decides how those are kept.
 * equals reads only the key and secret through the getters, so the business values play no part in
 * it.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractDropboxSettings extends AbstractCloudSettings {
    protected AbstractDropboxSettings(String className, String applicationKey, String applicationSecret) {
        super(className);
        setApplicationKey(applicationKey);
        setApplicationSecret(applicationSecret);
    }

    @Override
    public String getName() {
        // Name is fixed to the Dropbox enum constant.
        return IConstant$Cloud.Dropbox.name();
    }

    /**
     * The one index chosen here serves both the key and the secret fallbacks.
     */
    protected abstract int getCustomizableValueIndex();

    public String getApplicationKey() {
        try {
            return getStringValue("application-key");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return IConstant$Customizable.DROPBOX_IXDARIA_APP_KEY.getValue(getCustomizableValueIndex());
        }
    }

    public void setApplicationKey(String value) {
        updateValue("application-key", value);
    }

    public String getApplicationSecret() {
        try {
            return getStringValue("application-secret");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return IConstant$Customizable.DROPBOX_IXDARIA_APP_SECRET.getValue(getCustomizableValueIndex());
        }
    }

    public void setApplicationSecret(String value) {
        updateValue("application-secret", value);
    }

    /**
     * No storage key is fixed here for the business pair; a concrete subclass must supply all four
     * business accessors.
     */
    public abstract String getBusinessApplicationKey();

    public abstract void setBusinessApplicationKey(String value);

    public abstract String getBusinessApplicationSecret();

    public abstract void setBusinessApplicationSecret(String value);

    @Override
    public boolean equals(Object o) {
        // Any subclass passes this type check, so equality spans subclasses.
        if (!(o instanceof AbstractDropboxSettings)) {
            return false;
        }

        AbstractDropboxSettings ads = (AbstractDropboxSettings)o;

        if (!StringUtil.isEqual(getApplicationKey(), ads.getApplicationKey())) {
            return false;
        }

        if (!StringUtil.isEqual(getApplicationSecret(), ads.getApplicationSecret())) {
            return false;
        }

        return true;
    }
}

/*
 * Stores a Google Drive client ID, client secret and redirect URI under "client-id",
 * "client-secret" and "redirect-uri". Each getter falls back to an IConstant$Customizable entry at
 * the subclass's index when the stored value has the wrong type. getRedirectURI also falls back
 * when the stored value is null, which the other two getters here do not do. equals compares all
 * three getter results.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractGoogleDriveSettings extends AbstractCloudSettings {
    protected AbstractGoogleDriveSettings(String className, String clientID, String clientSecret, String redirectURI) {
        super(className);
        setClientID(clientID);
        setClientSecret(clientSecret);
        setRedirectURI(redirectURI);
    }

    @Override
    public String getName() {
        return IConstant$Cloud.GDrive.name();
    }

    /**
     * One index backs all three fallbacks.
     */
    protected abstract int getCustomizableValueIndex();

    public String getClientID() {
        try {
            return getStringValue("client-id");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            // Only a wrong type triggers this fallback; a null stored ID is returned as null.
            return IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(getCustomizableValueIndex());
        }
    }

    public void setClientID(String value) {
        updateValue("client-id", value);
    }

    public String getClientSecret() {
        try {
            return getStringValue("client-secret");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(getCustomizableValueIndex());
        }
    }

    public void setClientSecret(String value) {
        updateValue("client-secret", value);
    }

    public String getRedirectURI() {
        try {
            // The value goes into a local variable so that a null can drop through to the fallback
            // instead of being returned.
            String url = getStringValue("redirect-uri");
            if (url != null) {
                return url;
            }
        } catch (SettingException$InvalidValueTypeExpt ex) {}
        // Reached when the stored URI is null or has the wrong type; the constant at
        // getCustomizableValueIndex() is returned.
        return IConstant$Customizable.GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(getCustomizableValueIndex());
    }

    public void setRedirectURI(String value) {
        updateValue("redirect-uri", value);
    }

    @Override
    public boolean equals(Object o) {
        // Any subclass instance passes, so equality spans subclasses.
        if (!(o instanceof AbstractGoogleDriveSettings)) {
            return false;
        }

        AbstractGoogleDriveSettings gds = (AbstractGoogleDriveSettings)o;

        if (!StringUtil.isEqual(getClientID(), gds.getClientID())) {
            return false;
        }

        if (!StringUtil.isEqual(getClientSecret(), gds.getClientSecret())) {
            return false;
        }

        // Uses getter output, so a null stored URI on one side equals the fallback constant on the
        // other if they match.
        if (!StringUtil.isEqual(getRedirectURI(), gds.getRedirectURI())) {
            return false;
        }

        return true;
    }
}

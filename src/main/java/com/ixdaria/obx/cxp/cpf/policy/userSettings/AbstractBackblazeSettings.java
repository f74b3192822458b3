/*
 * Stores Backblaze account values: key ID, application key and user agent, under "key-id",
 * "application-key" and "user-agent". Each getter returns the stored string, or an empty string
 * when the stored value has the wrong type, so that case never reaches the caller as an exception.
 * The constructor writes the three values in that order. equals compares only the key ID and the
 * application key through the getters.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractBackblazeSettings extends AbstractCloudSettings {
    protected AbstractBackblazeSettings(String className, String keyId, String applicationKey, String userAgent) {
        super(className);
        setKeyId(keyId);
        setApplicationKey(applicationKey);
        setUserAgent(userAgent);
    }

    @Override
    public String getName() {
        // The reported name is the Backblaze enum constant's name, whatever values are stored.
        return IConstant$Cloud.Backblaze.name();
    }

    public String getKeyId() {
        try {
            return getStringValue("key-id");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    public void setKeyId(String value) {
        updateValue("key-id", value);
    }

    public String getApplicationKey() {
        try {
            return getStringValue("application-key");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    public void setApplicationKey(String value) {
        updateValue("application-key", value);
    }

    public String getUserAgent() {
        try {
            return getStringValue("user-agent");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    public void setUserAgent(String value) {
        updateValue("user-agent", value);
    }

    @Override
    public boolean equals(Object o) {
        // Any subclass instance passes this check, so subclasses with matching key ID and
        // application key compare equal.
        if (!(o instanceof AbstractBackblazeSettings)) {
            return false;
        }

        AbstractBackblazeSettings abs = (AbstractBackblazeSettings)o;

        if (!StringUtil.isEqual(getKeyId(), abs.getKeyId())) {
            return false;
        }

        // The user agent is not part of the comparison; two objects differing only in user agent
        // are equal.
        if (!StringUtil.isEqual(getApplicationKey(), abs.getApplicationKey())) {
            return false;
        }

        return true;
    }
}

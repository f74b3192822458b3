/*
 * Stores OneDrive for Business sign-in values as two pairs: a regular client ID and redirect URI
 * under "client-id" and "redirect-uri", and a China pair under "china-client-id" and
 * "china-redirect-uri". There is no client secret. When its stored value has the wrong type, each
 * getter falls back to its own IConstant$Customizable entry at the index from
 * getCustomizableValueIndex. The constructor writes regular ID, regular URI, China ID, China URI
 * in that order, and equals checks the four in the same order.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public abstract class AbstractOneDrive4BizSettings extends AbstractCloudSettings {
    /**
     * The parameter order is ID, URI, China ID, China URI. All four are plain strings, so swapping
     * arguments stores a value under the wrong key without any error.
     */
    protected AbstractOneDrive4BizSettings(String className, String clientID, String redirectURI, String chinaClientID, String chinaRedirectURI) {
        super(className);
        setClientID(clientID);
        setRedirectURI(redirectURI);
        setChinaClientID(chinaClientID);
        setChinaRedirectURI(chinaRedirectURI);
    }

    @Override
    public String getName() {
        // Name is the OneDrive4Biz enum constant's name.
        return IConstant$Cloud.OneDrive4Biz.name();
    }

    /**
     * One index serves all four fallbacks, so regular and China constants are read at the same
     * position.
     */
    protected abstract int getCustomizableValueIndex();

    public String getClientID() {
        try {
            return getStringValue("client-id");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(getCustomizableValueIndex());
        }
    }

    public void setClientID(String value) {
        updateValue("client-id", value);
    }

    public String getRedirectURI() {
        try {
            return getStringValue("redirect-uri");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(getCustomizableValueIndex());
        }
    }

    public void setRedirectURI(String value) {
        updateValue("redirect-uri", value);
    }

    public String getChinaClientID() {
        try {
            return getStringValue("china-client-id");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            // The China ID has its own fallback constant, separate from the regular client ID's.
            return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(getCustomizableValueIndex());
        }
    }

    public void setChinaClientID(String value) {
        updateValue("china-client-id", value);
    }

    public String getChinaRedirectURI() {
        try {
            return getStringValue("china-redirect-uri");
        } catch (SettingException$InvalidValueTypeExpt ex) {
            return IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(getCustomizableValueIndex());
        }
    }

    public void setChinaRedirectURI(String value) {
        updateValue("china-redirect-uri", value);
    }

    @Override
    public boolean equals(Object o) {
        // Any subclass instance passes this check, so equality spans subclasses.
        if (!(o instanceof AbstractOneDrive4BizSettings)) {
            return false;
        }

        AbstractOneDrive4BizSettings od4bs = (AbstractOneDrive4BizSettings)o;

        // The else-if chain returns false at the first mismatch, so later getters run only when
        // earlier fields matched.
        if (!StringUtil.isEqual(getClientID(), od4bs.getClientID())) {
            return false;
        } else if (!StringUtil.isEqual(getRedirectURI(), od4bs.getRedirectURI())) {
            return false;
        } else if (!StringUtil.isEqual(getChinaClientID(), od4bs.getChinaClientID())) {
            return false;
        } else if (!StringUtil.isEqual(getChinaRedirectURI(), od4bs.getChinaRedirectURI())) {
            return false;
        }

        return true;
    }
}

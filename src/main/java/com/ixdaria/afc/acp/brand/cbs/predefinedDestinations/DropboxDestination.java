/*
 * Keeps a customize flag plus an application key and application secret, stored as strings under
 * "application-key" and "application-secret" in the inherited store. Getters fall back to "" when
 * the store throws InvalidValueTypeExpt. equals checks the flag, the type and both strings, in
 * that order. clone builds on a default instance, and copy rejects other types before deferring to
 * the base class.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class DropboxDestination extends AbstractCustomizableSettings {
    public DropboxDestination() {
        // The default state is customize false with an empty key and secret, and clone uses this
        // state as its target.
        this(false, "", "");
    }

    public DropboxDestination(boolean customize, String applicationKey, String applicationSecret) {
        super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination", customize);

        setApplicationKey(applicationKey);
        setApplicationSecret(applicationSecret);
    }

    public String getNamespace() {
        // Returns the same literal the constructor passes to the base class.
        return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination";
    }

    public String getApplicationKey() {
        try {
            // A read failure of type InvalidValueTypeExpt becomes "".
            return getStringValue("application-key");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setApplicationKey(String applicationKey) {
        updateValue("application-key", applicationKey);
    }

    public String getApplicationSecret() {
        try {
            return getStringValue("application-secret");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setApplicationSecret(String applicationSecret) {
        updateValue("application-secret", applicationSecret);
    }

    public boolean equals(Object obj) {
        // The base check compares only the customize flag, so the type test must follow it for a
        // DropboxDestination to differ from, say, an ApplicationName with the same flag.
        if (!super.equals(obj)) return false;
        if (!(obj instanceof DropboxDestination)) return false;

        DropboxDestination obj2 = (DropboxDestination) obj;

        if (!StringUtil.isEqual(getApplicationKey(), obj2.getApplicationKey())) return false;
        if (!StringUtil.isEqual(getApplicationSecret(), obj2.getApplicationSecret())) return false;

        return true;
    }

    public String toString() {
        return "Dropbox Destination"
               + ": Customize = " + isCustomize()
               + ", Application Key = " + getApplicationKey()
               + ", Application Secret = " + getApplicationSecret();
    }

    public DropboxDestination clone() {
        return (DropboxDestination) clone(new DropboxDestination());
    }

    public DropboxDestination copy(IKey source) {
        if (source == null) return clone();
        // A null source copies this object via clone, and other types throw
        // IllegalArgumentException.
        if (!(source instanceof DropboxDestination)) throw new IllegalArgumentException("[DropboxDestination.copy] Incompatible type, DropboxDestination object is required.");

        return (DropboxDestination) super.copy(source);
    }
}

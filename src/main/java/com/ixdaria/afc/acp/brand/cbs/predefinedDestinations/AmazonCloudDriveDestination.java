/*
 * Stores a customize flag plus a client ID, client secret and native application redirect URI as
 * strings in the inherited key store, under "client-id", "client-secret" and
 * "native-application-redirect-uri". Getters turn a read failure into an empty string. equals
 * compares the flag first, then the type, then each string. clone and copy defer to the base class
 * after a type check.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class AmazonCloudDriveDestination extends AbstractCustomizableSettings {
    public AmazonCloudDriveDestination() {
        // Defaults to customize false with empty strings, and clone builds its target with this
        // constructor.
        this(false, "", "", "");
    }

    public AmazonCloudDriveDestination(boolean customize, String clientID, String clientSecret, String nativeApplicationRedirectURI) {
        // The base constructor sets the customize flag before the three string values are written.
        super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination", customize);

        setClientID(clientID);
        setClientSecret(clientSecret);
        setNativeApplicationRedirectUri(nativeApplicationRedirectURI);
    }

    public String getNamespace() {
        // Returns the same literal the constructor hands to Key.
        return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination";
    }

    public String getClientID() {
        try {
            // An InvalidValueTypeExpt from the store is turned into "", so callers see an empty
            // string instead of an exception.
            return getStringValue("client-id");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setClientID(String clientID) {
        updateValue("client-id", clientID);
    }

    public String getClientSecret() {
        try {
            return getStringValue("client-secret");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setClientSecret(String clientSecret) {
        updateValue("client-secret", clientSecret);
    }

    public String getNativeApplicationRedirectUri() {
        try {
            return getStringValue("native-application-redirect-uri");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setNativeApplicationRedirectUri(String nativeApplicationRedirectUri) {
        updateValue("native-application-redirect-uri", nativeApplicationRedirectUri);
    }

    public boolean equals(Object obj) {
        // The base flag comparison runs first, so an ApplicationName with the same flag passes it
        // but then fails the instanceof check.
        if (!super.equals(obj)) return false;
        if (!(obj instanceof AmazonCloudDriveDestination)) return false;

        AmazonCloudDriveDestination obj2 = (AmazonCloudDriveDestination) obj;

        // StringUtil.isEqual compares each field in turn, and the first mismatch ends the check.
        if (!StringUtil.isEqual(getClientID(), obj2.getClientID())) return false;
        if (!StringUtil.isEqual(getClientSecret(), obj2.getClientSecret())) return false;
        if (!StringUtil.isEqual(getNativeApplicationRedirectUri(), obj2.getNativeApplicationRedirectUri())) return false;

        return true;
    }

    public String toString() {
        return "Amazon Cloud Drive Destination"
               + ": Customize = " + isCustomize()
               + ", Client ID = " + getClientID()
               + ", Client Secret = " + getClientSecret()
               + ", Native Application Redirect URI = " + getNativeApplicationRedirectUri();
    }

    public AmazonCloudDriveDestination clone() {
        return (AmazonCloudDriveDestination) clone(new AmazonCloudDriveDestination());
    }

    public AmazonCloudDriveDestination copy(IKey source) {
        if (source == null) return clone();
        // A null source yields a clone, and any other type throws IllegalArgumentException.
        if (!(source instanceof AmazonCloudDriveDestination)) throw new IllegalArgumentException("[AmazonCloudDriveDestination.copy] Incompatible type, AmazonCloudDriveDestination object is required.");

        return (AmazonCloudDriveDestination) super.copy(source);
    }
}

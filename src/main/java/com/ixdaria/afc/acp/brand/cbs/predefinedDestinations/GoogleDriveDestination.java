/*
 * Holds a customize flag with a client ID, client secret and native application redirect URI, each
 * written as a string under "client-id", "client-secret" and "native-application-redirect-uri".
 * Reads that throw InvalidValueTypeExpt come back as "". equals compares the flag, then the type,
 * then the three strings, and clone and copy build on the base class. The keys match
 * AmazonCloudDriveDestination one for one, and only the namespace and class differ.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class GoogleDriveDestination extends AbstractCustomizableSettings {
    public GoogleDriveDestination() {
        // Defaults to customize false and three empty strings, and clone starts from this state.
        this(false, "", "", "");
    }

    public GoogleDriveDestination(boolean customize, String clientID, String clientSecret, String nativeApplicationRedirectURI) {
        // The base constructor records the customize flag before the string values are set.
        super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination", customize);

        setClientID(clientID);
        setClientSecret(clientSecret);
        setNativeApplicationRedirectUri(nativeApplicationRedirectURI);
    }

    public String getNamespace() {
        // Matches the literal the constructor passes to the base class.
        return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination";
    }

    public String getClientID() {
        try {
            // Store read errors of type InvalidValueTypeExpt are returned as "".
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
        // The flag comparison happens in the base class first, so an AmazonCloudDriveDestination
        // with identical values still fails the instanceof check.
        if (!super.equals(obj)) return false;
        if (!(obj instanceof GoogleDriveDestination)) return false;

        GoogleDriveDestination obj2 = (GoogleDriveDestination) obj;

        // Each field goes through StringUtil.isEqual, and the check stops at the first difference.
        if (!StringUtil.isEqual(getClientID(), obj2.getClientID())) return false;
        if (!StringUtil.isEqual(getClientSecret(), obj2.getClientSecret())) return false;
        if (!StringUtil.isEqual(getNativeApplicationRedirectUri(), obj2.getNativeApplicationRedirectUri())) return false;

        return true;
    }

    public String toString() {
        return "Google Drive Destination"
               + ": Customize = " + isCustomize()
               + ", Client ID = " + getClientID()
               + ", Client Secret = " + getClientSecret()
               + ", Native Application Redirect URI = " + getNativeApplicationRedirectUri();
    }

    public GoogleDriveDestination clone() {
        return (GoogleDriveDestination) clone(new GoogleDriveDestination());
    }

    public GoogleDriveDestination copy(IKey source) {
        if (source == null) return clone();
        // A null source returns a clone, and a source of another type throws
        // IllegalArgumentException.
        if (!(source instanceof GoogleDriveDestination)) throw new IllegalArgumentException("[GoogleDriveDestination.copy] Incompatible type, GoogleDriveDestination object is required.");

        return (GoogleDriveDestination) super.copy(source);
    }
}

/*
 * Represents an Azure storage destination whose Azure-specific values (SAS token, delete-enabled
 * access key, region) are kept as named string settings in the inherited setting store, next to
 * the parent's generic access key, secret, top directory and immutable flag. The storage account
 * name is held in the parent's access-key slot. getAccessInfo gathers all stored values plus the
 * effective proxy into one AccountInfo, and setAccessInfo writes an AccountInfo back through the
 * setters. equals, clone and copy build on the parent versions and add the Azure-only fields.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.AccountInfo;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class WindowsAzureDestination extends CloudStorageDestination {
    public WindowsAzureDestination() {
        // Defaults to a generated ID, an empty name, an AccountInfo of empty strings and nulls,
        // and a disabled destination.
        this(generateID(), "", new AccountInfo("", "", "", null, null, "", false), false);
    }

    public WindowsAzureDestination(String id, String name, AccountInfo aai, boolean isEnabled) {
        this(id, name, aai, isEnabled, new Statistics(), "");
    }

    public WindowsAzureDestination(String id, String name, AccountInfo aai, boolean isEnabled, Statistics statistics, String logLocation) {
        // Passes this class's fully qualified name to the protected constructor, which subclasses
        // call with their own name instead.
        this("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination", id, name, aai, isEnabled, statistics, logLocation);
    }

    protected WindowsAzureDestination(String className, String id, String name, AccountInfo aai, boolean isEnabled, Statistics statistics, String logLocation) {
        super(className, id, name, aai, isEnabled, statistics, logLocation);
    }

    @Override
    public String getType() {
        return IConstant$Cloud.Azure.name();
    }

    public String getAccountName() {
        // The account name shares storage with the parent's access key, so both getters return the
        // same value.
        return getAccessKey();
    }

    protected String getAccessKeyTag() {
        return "storage-account-name";
    }

    protected String getSecretTag() {
        return "access-key";
    }

    public String getSasToken() {
        try {
            // An unset token yields null, while an unset delete key yields an empty string;
            // callers must handle both defaults.
            return getStringValue("sas-token");
        } catch(DefaultSettingException e) {
            return null;
        }
    }

    public void setSasToken(String sasToken) {
        updateValue("sas-token", sasToken);
    }

    public String getDeleteEnabledAccessKey() {
        try {
            return getStringValue("delete-access-key");
        } catch(DefaultSettingException e) {
            // Returning "" here means an absent key and an empty key look the same to
            // isDeleteDisabled.
            return "";
        }
    }

    public void setDeleteEnabledAccessKey(String deleteEnabledAccessKey) {
        updateValue("delete-access-key", deleteEnabledAccessKey);
    }

    public String getRegion() {
        try {
            return getStringValue("region");
        } catch(DefaultSettingException e) {
            return null;
        }
    }

    public void setRegion(String region) {
        updateValue("region", region);
    }

    public IAccessInfo getAccessInfo(String tmpDir, ProxySettings installationProxySettings) {
        // Installation-wide proxy settings are combined with any destination-level proxy by the
        // parent before being packed into the access info.
        ProxyConfig proxyConfig = getEffectiveProxyInfo(installationProxySettings);

        // The argument order must match the AccountInfo constructor: key, secret, SAS token,
        // delete key, region, top dir, immutable, temp dir, proxy.
        return new AccountInfo(getAccessKey(), getSecret(), getSasToken(), getDeleteEnabledAccessKey(), getRegion(), getTopDir(), isImmutable(), tmpDir, proxyConfig);
    }

    public void setAccessInfo(IAccessInfo accessInfo) {
        // A null argument also fails this instanceof check, so it raises IllegalArgumentException
        // rather than a NullPointerException.
        if(!(accessInfo instanceof AccountInfo)) {
            throw new IllegalArgumentException("[WindowsAzureDestination.setAccessInfo] Incompatible type, IAccessInfo.Azure object is required.");
        }

        AccountInfo aai = (AccountInfo) accessInfo;

        // The delete-enabled access key is not among the values written back here.
        setAccessKey(aai.getAccessKey());
        setSecret(aai.getSecret());
        setSasToken(aai.getSasToken());
        setRegion(aai.getRegion());
        setTopDir(aai.getTopDir());
        setImmutable(aai.isImmutable());
    }

    public boolean equals(Object obj) {
        // A null argument or any other type compares unequal.
        if(!(obj instanceof WindowsAzureDestination)) return false;
        // Parent fields are compared first; only if they match are the three Azure-only values
        // compared.
        if(!super.equals(obj)) return false;

        WindowsAzureDestination wad = (WindowsAzureDestination) obj;

        if(!StringUtil.isEqual(this.getSasToken(), wad.getSasToken())) return false;
        if(!StringUtil.isEqual(this.getDeleteEnabledAccessKey(), wad.getDeleteEnabledAccessKey())) return false;
        if(!StringUtil.isEqual(this.getRegion(), wad.getRegion())) return false;

        return true;
    }

    protected String getCloudInfo() {
        // The account name is partially masked for display, while the top dir and region are shown
        // as stored, so a missing region prints as "null".
        return ", Top Dir = " + this.getTopDir() + ", Storage Account Name = " + StringUtil.maskLongKeyPartially(this.getAccessKey()) + ", Region = " + this.getRegion();
    }

    public WindowsAzureDestination clone() {
        // Clones by copying this object's settings into a fresh default instance through the
        // parent's clone helper.
        return (WindowsAzureDestination) clone(new WindowsAzureDestination());
    }

    public WindowsAzureDestination copy(Key2 key2) {
        // A null target yields a new clone instead of an error; a non-null target of another type
        // is rejected.
        if(key2 == null) return this.clone();
        if(!(key2 instanceof WindowsAzureDestination)) throw new IllegalArgumentException("[WindowsAzureDestination.copy] Incompatible type, WindowsAzureDestination object is required.");

        return copy((WindowsAzureDestination) key2);
    }

    /**
     * Copies this key into the given key through the parent implementation. If the given
     * key is <code>null</code> then returns a clone of this key.
     *
     * @param key The key being copied into.
     * @return The given key, or a clone of this key if the given key is <code>null</code>.
     */
    public WindowsAzureDestination copy(WindowsAzureDestination key) {
        if(key == null) return this.clone();
        super.copy(key);

        return key;
    }

    public boolean isCloud(IConstant$Cloud cloud) {
        if(cloud == null) return false;

        // Matches by enum name, so only the Azure constant returns true and a null argument
        // returns false.
        return IConstant$Cloud.Azure.name().equals(cloud.name());
    }

    @JsonIgnore
    public boolean isDeleteDisabled() {
        // Deletion is disabled only for immutable storage without a delete-enabled access key
        if(!isImmutable()) {
            // Mutable storage can always delete.
            return false;
        }

        String deleteAccessKey = getDeleteEnabledAccessKey();

        // Example: immutable with delete key "" gives true; immutable with delete key "k" gives
        // false; a null key from the store also gives true.
        return deleteAccessKey == null || deleteAccessKey.isEmpty();
    }
}

/*
 * Describes a Google Cloud Storage backup destination as a configuration key built on
 * CloudStorageDestination. Besides the inherited access key, secret, location and immutability
 * settings, it keeps a storage class and a second delete-enabled key pair. getAccessInfo packs all
 * of these, with a retention path and the proxy resolved from client settings, into a new
 * GcsConfig; setAccessInfo writes a GcsConfig back into the settings. isDeleteDisabled combines
 * the immutable flag with the delete-enabled pair to decide whether deletion is blocked. Equality,
 * cloning and copying follow the pattern shared by the other destination keys.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.sharepoint.BackupFolder;
import com.ixdaria.sharepoint.CloudConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.GcsConfig;
import com.ixdaria.sharepoint.ProxyInfo;

import java.io.File;

public class GoogleCloudStorageDestination extends CloudStorageDestination
{
    /**
     * Starts with a generated ID, an empty name, an empty GcsConfig and the destination disabled.
     */
    public GoogleCloudStorageDestination()
    {
        this(generateID(), "", new GcsConfig("", "", "", "", "", "", "", false), false);
    }

    public GoogleCloudStorageDestination(String aID, String aName, GcsConfig aGcsConfig, boolean aEnabled)
    {
        this(aID, aName, aGcsConfig, aEnabled, new Statistics(), "");
    }

    public GoogleCloudStorageDestination(String aID, String aName, GcsConfig aGcsConfig, boolean aEnabled, Statistics aStatistics,
        String aStatus)
    {
        this("com.ixdaria.obx.cxp.cloud.GoogleCloudStorageDestination", aID, aName, aGcsConfig, aEnabled, aStatistics, aStatus);
    }

    protected GoogleCloudStorageDestination(String aKeyName, String aID, String aName, GcsConfig aGcsConfig, boolean aEnabled,
        Statistics aStatistics, String aStatus)
    {
        super(aKeyName, aID, aName, aGcsConfig, aEnabled, aStatistics, aStatus);
    }

    public String getType()
    {
        return IConstant$Cloud.GCS.name();
    }

    /**
     * Fixed tag name for this destination's access key setting.
     */
    protected String getAccessKeyTag()
    {
        return "access-key";
    }

    protected String getSecretTag()
    {
        return "secret";
    }

    /**
     * Builds a new GcsConfig on each call, carrying both the normal and the delete-enabled key
     * pairs.
     */
    public AccessInfo getAccessInfo(String aRetentionPath, ProxySettings aClientSetting)
    {
        ProxyInfo effectiveProxyInfo = getEffectiveProxyInfo(aClientSetting);

        GcsConfig gcsConfig = new GcsConfig(getAccessKey(), getSecret(), getDeleteEnabledAccessKey(),
            getDeleteEnabledSecret(), getTopDir(), getLocation(), getStorageClass(), isImmutable(), aRetentionPath, effectiveProxyInfo);

        return gcsConfig;
    }

    public void setAccessInfo(AccessInfo aAccessInfo)
    {
        // A null argument fails this instanceof check as well and raises the exception.
        if (!(aAccessInfo instanceof GcsConfig))
        {
            throw new IllegalArgumentException("[GoogleCloudStorageDestination.setAccessInfo] Incompatible type, IAccessInfo.GCS object is required.");
        }
        GcsConfig gcsConfig = (GcsConfig)aAccessInfo;

        // The delete-enabled key pair is not set here, so those settings keep whatever values they
        // already had.
        setTopDir(gcsConfig.getTopDir());
        setAccessKey(gcsConfig.getHost());
        setSecret(gcsConfig.getPath());
        setLocation(gcsConfig.getRegion());
        setStorageClass(gcsConfig.getStorageClassName());
        setImmutable(gcsConfig.isUsingAlternate());
    }

    /**
     * A stored value of the wrong type yields an empty string, as with the delete-enabled getters
     * below.
     */
    public String getStorageClass()
    {
        try
        {
            return getStringValue("storage-class");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return "";
    }

    public void setStorageClass(String aStorageClass)
    {
        updateValue("storage-class", aStorageClass);
    }

    public String getDeleteEnabledAccessKey()
    {
        try
        {
            return getStringValue("delete-enabled-access-key");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return "";
    }

    public void setDeleteEnabledAccessKey(String aDeleteEnabledAccessKey)
    {
        updateValue("delete-enabled-access-key", aDeleteEnabledAccessKey);
    }

    public String getDeleteEnabledSecret()
    {
        try
        {
            return getStringValue("delete-enabled-secret");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
        }
        return "";
    }

    public void setDeleteEnabledSecret(String aDeleteEnabledSecret)
    {
        updateValue("delete-enabled-secret", aDeleteEnabledSecret);
    }

    /**
     * Deletion is disabled only for an immutable destination missing one half of the
     * delete-enabled pair; for example, immutable with both keys set gives false, and
     * non-immutable always gives false.
     */
    public boolean isDeleteDisabled()
    {
        if (!isImmutable())
        {
            return false;
        }

        String deleteEnabledAccessKey = getDeleteEnabledAccessKey();
        String deleteEnabledSecret = getDeleteEnabledSecret();
        return
            (deleteEnabledAccessKey == null || deleteEnabledAccessKey.isEmpty()) ||
            (deleteEnabledSecret == null || deleteEnabledSecret.isEmpty());
    }

    /**
     * Matches by enum name against GCS; a null type returns false.
     */
    public boolean isCloud(IConstant$Cloud aCloudStorageType)
    {
        return aCloudStorageType != null && IConstant$Cloud.GCS.name().equals(aCloudStorageType.name());
    }

    /**
     * Returns true whatever folder is passed.
     */
    public boolean isCloudDeleteAllowed(BackupFolder aCwdFolder)
    {
        return true;
    }

    /**
     * Returns true whatever proxy, directory or config is passed.
     */
    public boolean isCloudDeleteAllowed(ProxySettings aClientSetting, File aDownloadDir, CloudConfig aCloudConfig)
    {
        return true;
    }

    /**
     * Compares the delete-enabled key pair here, then leaves the remaining fields to the inherited
     * equals.
     */
    public boolean equals(Object aObj)
    {
        if (!(aObj instanceof GoogleCloudStorageDestination))
        {
            return false;
        }

        GoogleCloudStorageDestination gcsDestination = (GoogleCloudStorageDestination)aObj;
        if (!StringUtil.isEqual(this.getDeleteEnabledAccessKey(), gcsDestination.getDeleteEnabledAccessKey()))
        {
            return false;
        }
        if (!StringUtil.isEqual(this.getDeleteEnabledSecret(), gcsDestination.getDeleteEnabledSecret()))
        {
            return false;
        }

        return super.equals(aObj);
    }

    /**
     * Masks the access key and leaves out both secrets and the delete-enabled pair.
     */
    protected String getCloudInfo()
    {
        return ", Top Dir = " + getTopDir() + ", Access Key = " + StringUtil.mask(getAccessKey()) + ", Location = " + getLocation();
    }

    public GoogleCloudStorageDestination clone()
    {
        return (GoogleCloudStorageDestination)this.clone(new GoogleCloudStorageDestination());
    }

    /**
     * Null falls back to clone(); any type other than GoogleCloudStorageDestination raises
     * IllegalArgumentException.
     */
    public GoogleCloudStorageDestination copy(IKey aKey)
    {
        if (aKey == null)
        {
            return clone();
        }
        if (!(aKey instanceof GoogleCloudStorageDestination))
        {
            throw new IllegalArgumentException("[GoogleCloudStorageDestination.copy] Incompatible type, GoogleCloudStorageDestination object is required.");
        }
        return copy((GoogleCloudStorageDestination) aKey);
    }

    public GoogleCloudStorageDestination copy(GoogleCloudStorageDestination aGoogleCloudStorageDestination)
    {
        if (aGoogleCloudStorageDestination == null)
        {
            return clone();
        }

        super.copy(aGoogleCloudStorageDestination);

        return aGoogleCloudStorageDestination;
    }
}

/*
 * Models a Google Drive backup destination whose settings live as named values in the inherited
 * settings store: each getter reads through getStringValue and each setter writes through
 * updateValue. Getters here return null instead of passing on a DefaultSettingException.
 * getAccessInfo builds a GDriveAccessInfo from the stored client id, secret, token and top dir,
 * plus the caller's region and effective proxy. setAccessInfo writes the client id, secret, token
 * and top dir back. equals, clone and copy add this type's check and stored fields to the
 * inherited versions.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.util.StringUtil;

public class GoogleDriveDestination extends OAuth2CloudStorageDestination
{
    /**
     * Starts with a freshly generated ID, empty name, top dir and user ID, an access info whose
     * six values are all null, and encryption off.
     */
    public GoogleDriveDestination()
    { this(generateID(), "", "", "", new GDriveAccessInfo(null, null, null, null, null, null), false); }

    public GoogleDriveDestination(String id, String name, String topDir, String uid, GDriveAccessInfo ai, boolean encrypted)
    { this(id, name, topDir, uid, ai, encrypted, new Statistics(), ""); }

    public GoogleDriveDestination(String id, String name, String topDir, String uid, GDriveAccessInfo ai, boolean encrypted, Statistics stat, String remark)
    { this("com.ixdaria.obx.cxp.cloud.GoogleDriveDestination", id, name, topDir, uid, ai, encrypted, stat, remark); }

    protected GoogleDriveDestination(String id, String name, String topDir, String uid, String ud, GDriveAccessInfo ai, boolean encrypted, Statistics stat, String remark)
    {
        super(id, name, topDir, ai, encrypted, stat, remark);

        // The user ID and display name are not handed to the superclass constructor, so they are
        // stored here once the superclass has been built.
        setUserID(uid);
        setUserDisplayName(ud);
    }

    // --------------------------------------------------------------------- //

    @Override
    public String getType()
    { return IConstant$Cloud.GDrive.name(); }

    /**
     * Returns null when the lookup throws DefaultSettingException, so callers must accept null as
     * well as a stored value.
     */
    public String getClientId()
    {
        try
        { return getStringValue("client-id"); }
        catch (DefaultSettingException e)
        { return null; }
    }

    public void setClientId(String clientId)
    { updateValue("client-id", clientId); }

    public String getClientSecret()
    {
        try
        { return getStringValue("client-secret"); }
        catch (DefaultSettingException e)
        { return null; }
    }

    public void setClientSecret(String clientSecret)
    { updateValue("client-secret", clientSecret); }

    // last access Token

    public String getLastAccessToken()
    {
        // The key names come from constants on OneDriveDestination, so these "last" values are
        // stored under the same names that class defines.
        try
        { return getStringValue(OneDriveDestination.LAST_ACCESS_TOKEN); }
        catch (DefaultSettingException e)
        { return null; }
    }

    public void setLastAccessToken(String token)
    { updateValue(OneDriveDestination.LAST_ACCESS_TOKEN, token); }

    public String getLastRefreshToken()
    {
        try
        { return getStringValue(OneDriveDestination.LAST_REFRESH_TOKEN); }
        catch (DefaultSettingException e)
        { return null; }
    }

    public void setLastRefreshToken(String token)
    { updateValue(OneDriveDestination.LAST_REFRESH_TOKEN, token); }

    public String getLastTokenExpiry()
    {
        try
        { return getStringValue(OneDriveDestination.LAST_TOKEN_EXPIRY); }
        catch (DefaultSettingException e)
        { return null; }
    }

    public void setLastTokenExpiry(String date)
    { updateValue(OneDriveDestination.LAST_TOKEN_EXPIRY, date); }

    public String getLastClientId()
    {
        try
        { return getStringValue(OneDriveDestination.LAST_CLIENT_ID); }
        catch (DefaultSettingException e)
        { return null; }
    }

    public void setLastClientId(String clientId)
    { updateValue(OneDriveDestination.LAST_CLIENT_ID, clientId); }

    public String getLastClientSecret()
    {
        try
        { return getStringValue(OneDriveDestination.LAST_CLIENT_SECRET); }
        catch (DefaultSettingException e)
        { return null; }
    }

    public void setLastClientSecret(String secret)
    { updateValue(OneDriveDestination.LAST_CLIENT_SECRET, secret); }

    // --------------------------------------------------------------------- //

    @Override
    protected String getTokenTag()
    { return "refresh-token"; }

    /**
     * The region ID is not stored on this object; it comes from the caller and goes straight into
     * the access info, next to the proxy settings resolved by getEffectiveProxyInfo.
     */
    @Override
    public IAccessInfo getAccessInfo(String regionId, ProxySettings proxySettings)
    {
        ProxyConfig pc = getEffectiveProxyInfo(proxySettings);

        return new GDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), regionId, pc);
    }

    @Override
    public void setAccessInfo(IAccessInfo accessInfo)
    {
        // A null argument also fails this instanceof test, so null is rejected with the same
        // exception.
        if (!(accessInfo instanceof GDriveAccessInfo))
        {
            throw new IllegalArgumentException("[GoogleDriveDestination.setAccessInfo] " +
                                                       "Incompatible type, IAccessInfo.GDrive object is required.");
        }

        GDriveAccessInfo sai = (GDriveAccessInfo) accessInfo;

        // Only the client id, secret, token and top dir are kept; the region and proxy carried by
        // the access info are not written.
        setClientId(sai.getClientId());
        setClientSecret(sai.getClientSecret());
        setToken(sai.getToken());
        setTopDir(sai.getTopDir());
    }

    // --------------------------------------------------------------------- //

    @Override
    public boolean equals(Object obj)
    {
        // A null argument fails the instanceof test and returns false before super.equals is
        // called.
        if (!(obj instanceof GoogleDriveDestination)) return false;
        if (!super.equals(obj)) return false;

        GoogleDriveDestination gdd = (GoogleDriveDestination) obj;

        // After the inherited comparison, equality also requires the client id, client secret and
        // all five "last" values to match.
        if (!StringUtil.isEqual(getClientId(), gdd.getClientId())) return false;
        if (!StringUtil.isEqual(getClientSecret(), gdd.getClientSecret())) return false;
        if (!StringUtil.isEqual(getLastAccessToken(), gdd.getLastAccessToken())) return false;
        if (!StringUtil.isEqual(getLastRefreshToken(), gdd.getLastRefreshToken())) return false;
        if (!StringUtil.isEqual(getLastTokenExpiry(), gdd.getLastTokenExpiry())) return false;
        if (!StringUtil.isEqual(getLastClientId(), gdd.getLastClientId())) return false;
        if (!StringUtil.isEqual(getLastClientSecret(), gdd.getLastClientSecret())) return false;

        return true;
    }

    @Override
    protected String getCloudInfo()
    {
        StringBuilder sb = new StringBuilder();

        // Each part starts with a comma, and the user ID and client ID go through
        // maskLongKeyPartially; the top dir and display name are shown as stored.
        sb.append(", Top Dir = ").append(getTopDir());
        sb.append(", User ID = ").append(StringUtil.maskLongKeyPartially(getUserID()));
        sb.append(", User Display Name = ").append(getUserDisplayName());
        sb.append(", Client ID = ").append(StringUtil.maskLongKeyPartially(getClientId()));

        return sb.toString();
    }

    // --------------------------------------------------------------------- //

    @Override
    public GoogleDriveDestination clone()
    { return (GoogleDriveDestination) clone(new GoogleDriveDestination()); }

    @Override
    public GoogleDriveDestination copy(Key2 obj)
    {
        // A null argument gives a clone of this object; any type other than GoogleDriveDestination
        // is rejected.
        if (obj == null) return clone();
        if (!(obj instanceof GoogleDriveDestination))
        {
            throw new IllegalArgumentException("[GoogleDriveDestination.copy] " +
                                                       "Incompatible type, GoogleDriveDestination object is required.");
        }

        return copy((GoogleDriveDestination) obj);
    }

    public GoogleDriveDestination copy(GoogleDriveDestination obj)
    {
        if (obj == null) return clone();
        // Returns the argument that was passed to super.copy, not this object.
        super.copy(obj);

        return obj;
    }

    @Override
    public boolean isCloud(IConstant$Cloud cloud)
    { return (cloud != null && IConstant$Cloud.GDrive.name().equals(cloud.name())); }

    @Override
    public boolean isSizeInfoAvailable()
    { return true; }

}

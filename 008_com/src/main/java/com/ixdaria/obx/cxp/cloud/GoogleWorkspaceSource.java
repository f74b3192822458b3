/*
 * Describes a Google Workspace account to back up, reached either with a service account JSON key
 * or with an OAuth client id, client secret and refresh token, with a primary email in both cases.
 * isServiceAccount picks the mode from whether a non-empty JSON key is stored, and that choice
 * drives getAccessInfo and isRestoreAlternateLocationSupported. Getters return an empty string,
 * not null, when the lookup throws DefaultSettingException. setAccessInfo writes back only the
 * fields that match the kind of access info it receives.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class GoogleWorkspaceSource extends OffsiteDestination
{
    /**
     * Starts with a generated ID, empty name, no cloud settings and not disabled.
     */
    public GoogleWorkspaceSource()
    { this(generateID(), "", null, false); }

    public GoogleWorkspaceSource(String id, String name, CloudSettings cloudSettings, boolean disabled)
    { this(id, name, cloudSettings, disabled, new Statistics(), ""); }

    public GoogleWorkspaceSource(String id, String name, CloudSettings cloudSettings, boolean disabled, Statistics stat, String remark)
    { this("com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource", id, name, cloudSettings, disabled, stat, remark); }

    protected GoogleWorkspaceSource(String id, String name, String topDir, CloudSettings cloudSettings, boolean disabled, Statistics stat, String remark)
    {
        super(id, name, topDir, cloudSettings, disabled, stat, remark);

        // Every public constructor chains down to this one, so each instance sets the inherited
        // allowMultiple field to false.
        this.allowMultiple = false;
    }

    // --------------------------------------------------------------------- //

    @Override
    public String getType()
    { return IConstant$Cloud.GWS.name(); }

    /**
     * Returns an empty string when the lookup throws, and that empty value makes isServiceAccount
     * false.
     */
    public String getServiceAccountJsonKey()
    {
        try
        { return getStringValue("service-account-json-key"); }
        catch (DefaultSettingException e)
        { return ""; }
    }

    public void setServiceAccountJsonKey(String serviceAccountJsonKey)
    { updateValue("service-account-json-key", serviceAccountJsonKey); }

    public String getPrimaryEmail()
    {
        try
        { return getStringValue("primary-email"); }
        catch (DefaultSettingException e)
        { return ""; }
    }

    public void setPrimaryEmail(String primaryEmail)
    { updateValue("primary-email", primaryEmail); }

    public String getClientId()
    {
        try
        { return getStringValue("client-id"); }
        catch (DefaultSettingException e)
        { return ""; }
    }

    public void setClientId(String clientId)
    { updateValue("client-id", clientId); }

    public String getClientSecret()
    {
        try
        { return getStringValue("client-secret"); }
        catch (DefaultSettingException e)
        { return ""; }
    }

    public void setClientSecret(String clientSecret)
    { updateValue("client-secret", clientSecret); }

    public String getRefreshToken()
    {
        try
        { return getStringValue("refresh-token"); }
        catch (DefaultSettingException e)
        { return ""; }
    }

    public void setRefreshToken(String refreshToken)
    { updateValue("refresh-token", refreshToken); }

    @JsonIgnore
    public boolean isServiceAccount()
    {
        String jsonKey = getServiceAccountJsonKey();
        return (jsonKey != null) && !jsonKey.isEmpty();
    }

    @JsonIgnore
    public boolean isRestoreAlternateLocationSupported()
    { return isServiceAccount(); }

    // --------------------------------------------------------------------- //
    @Override
    public IAccessInfo getAccessInfo(String regionId, ProxySettings proxySettings)
    {
        ProxyConfig pc = getEffectiveProxyInfo(proxySettings);

        // Only the fields of the chosen mode are used; both access info types carry the primary
        // email and proxy, and regionId is not used.
        if (isServiceAccount())
            return new GwsServiceAccountAccessInfo(getServiceAccountJsonKey(), getPrimaryEmail(), pc);
        else
            return new GwsOAuthAccessInfo(getClientId(), getClientSecret(), getRefreshToken(), getPrimaryEmail(), pc);
    }

    @Override
    public void setAccessInfo(IAccessInfo accessInfo)
    {
        // Anything that is not CloudSettings, null included, returns without changing anything and
        // without an exception.
        if (!(accessInfo instanceof CloudSettings))
            return;

        CloudSettings s = (CloudSettings) accessInfo;
        // The primary email is written before the subtype check, so a CloudSettings of another
        // type still stores its email before the exception below is thrown.
        setPrimaryEmail(s.getPrimaryEmail());
        
        // The other mode's fields are left as they were; because the mode depends on the JSON key,
        // a stored key keeps service-account mode even after OAuth values are written.
        if (accessInfo instanceof GwsServiceAccountAccessInfo)
        {
            GwsServiceAccountAccessInfo sai = (GwsServiceAccountAccessInfo) accessInfo;
            setServiceAccountJsonKey(sai.getServiceAccountJsonKey());
        }
        else if (accessInfo instanceof GwsOAuthAccessInfo)
        {
            GwsOAuthAccessInfo oai = (GwsOAuthAccessInfo) accessInfo;
            setClientId(oai.getClientId());
            setClientSecret(oai.getClientSecret());
            setRefreshToken(oai.getRefreshToken());
        }
        else
            throw new IllegalArgumentException("[GoogleWorkspaceSource.setAccessInfo] Incompatible type, IAccessInfo.GWS object is required.");
    }

    // --------------------------------------------------------------------- //

    @Override
    public boolean equals(Object obj)
    {
        // A null argument returns false; after the inherited comparison, the email and every
        // credential field of both modes must match.
        if (!(obj instanceof GoogleWorkspaceSource)) return false;
        if (!super.equals(obj)) return false;
        GoogleWorkspaceSource gws = (GoogleWorkspaceSource) obj;
        if (!StringUtil.isEqual(this.getPrimaryEmail(), gws.getPrimaryEmail())) return false;
        if (!StringUtil.isEqual(this.getServiceAccountJsonKey(), gws.getServiceAccountJsonKey()))
            return false;
        if (!StringUtil.isEqual(this.getClientId(), gws.getClientId())) return false;
        if (!StringUtil.isEqual(this.getClientSecret(), gws.getClientSecret())) return false;
        if (!StringUtil.isEqual(this.getRefreshToken(), gws.getRefreshToken())) return false;

        return true;
    }

    @Override
    protected String getCloudInfo()
    {
        // Returns an empty string, so no cloud details are added by this type.
        return "";
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Google Workspace Source: ");
        sb.append("ID = ").append(getID()).append(", Name = ").append(getName());
        sb.append(", Top Dir = ").append(getTopDir());
        sb.append(", Primary Email = ").append(getPrimaryEmail());
        // The JSON key always prints as five asterisks whatever its value, the client ID is shown
        // in full, and the secret and refresh token are partly masked.
        sb.append(", Service Account JSON Key").append(" = ").append("*****");
        sb.append(", Client ID = ").append(getClientId());
        sb.append(", Client Secret = ").append(StringUtil.maskLongKeyPartially(getClientSecret()));
        sb.append(", Refresh Token = ").append(StringUtil.maskLongKeyPartially(getRefreshToken()));
        return sb.toString();
    }
    // --------------------------------------------------------------------- //

    @Override
    public GoogleWorkspaceSource clone()
    { return (GoogleWorkspaceSource) clone(new GoogleWorkspaceSource()); }

    @Override
    public GoogleWorkspaceSource copy(Key2 obj)
    {
        // A null argument gives a clone; any other type than GoogleWorkspaceSource is rejected.
        if (obj == null) return clone();
        if (!(obj instanceof GoogleWorkspaceSource))
        {
            throw new IllegalArgumentException("[GoogleWorkspaceSource.copy] " +
                                               "Incompatible type, GoogleWorkspaceSource object is required.");
        }

        return copy((GoogleWorkspaceSource) obj);
    }

    public GoogleWorkspaceSource copy(GoogleWorkspaceSource obj)
    {
        if (obj == null) return clone();
        // Returns the argument, not this object.
        super.copy(obj);

        return obj;
    }

    @Override
    public boolean isCloud(IConstant$Cloud cloud)
    { return (cloud != null && IConstant$Cloud.GWS.name().equals(cloud.name())); }

}

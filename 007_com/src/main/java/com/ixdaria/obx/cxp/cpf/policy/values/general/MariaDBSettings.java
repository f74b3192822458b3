/*
 * Holds one policy's MariaDB dump settings. It adds a single applied-value sub-key to the
 * inherited cloud connection settings (host type, credentials, host, port, mysqldump path). A host
 * type that is unset is filled with the inherited defaultHostType the first time it is read, and
 * the value is written back. The printed form masks the password.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MariaDBSettings extends com.ixdaria.obx.cxp.cloud.MariaDBSettings implements AbstractSettings
{
    /**
     * Starts from a new applied-value object, with all seven strings empty.
     */
    public MariaDBSettings()
    {
        this(new AppliedValueSettings(), "", "", "", "", "", "", "");
    }
    
    /**
     * Passes this class's qualified name and the seven strings to the parent, then stores the
     * applied values. A null argument means no applied-value sub-key is stored.
     */
    public MariaDBSettings(AppliedValueSettings appliedValueSettings, String version, String hostType, String username, String password, String host, String port, String mysqldumpPath)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettings", version, hostType, username, password, host, port, mysqldumpPath, true);
        setAppliedValueSettings(appliedValueSettings);
    }
    
    /**
     * Returns the first stored applied-value sub-key, or a new default object that is not attached
     * to this key when none is stored.
     */
    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List<AppliedValueSettings> appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
        
        return !appliedValueSettingsList.isEmpty() ? appliedValueSettingsList.get(0) : new AppliedValueSettings();
    }
    
    /**
     * A null argument is ignored and leaves any stored sub-key in place.
     */
    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        if (appliedValueSettings == null)
        {
            return;
        }
        
        setSubKey(appliedValueSettings);
    }
    
    /**
     * This getter can change state. When the parent returns null, defaultHostType is stored
     * through setHostType, so later reads return it directly. toString calls this method, so
     * printing an object with no host type also stores defaultHostType.
     */
    @Override
    public String getHostType()
    {
        String hostType = super.getHostType();
        if (hostType == null)
        {
            hostType = defaultHostType;
            setHostType(hostType);
        }
        return hostType;
    }
    
    @Override
    public Key convert2Key()
    {
        return this;
    }
    
    /**
     * Returns true only for the same type, with the parent's equality and equal applied values.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof MariaDBSettings))
        {
            return false;
        }
        
        if (!super.equals(o))
        {
            return false;
        }
        
        MariaDBSettings settings = (MariaDBSettings)o;
        
        if (!isEqual(getAppliedValueSettings(), settings.getAppliedValueSettings()))
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * The password goes through StringUtil.maskLongKeyPartially and is not printed as it is
     * stored.
     */
    @Override
    public String toString()
    {
        return "MariaDB Settings: " +
               "Applied Module Settings = [" + toString(getAppliedValueSettings()) + "], Version = " + getVersion() + ", Host type = " + getHostType() + ", Username = " + getUsername() + ", Password = " +
               StringUtil.maskLongKeyPartially(getPassword()) + ", Host = " + getHost() + ", Port = " + getPort() + ", Path to mysqldump = " + getMysqldumpPath();
    }
    
    /**
     * Fills a newly built default instance through the inherited clone helper.
     */
    @Override
    public MariaDBSettings clone()
    {
        return (MariaDBSettings)clone(new MariaDBSettings());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public MariaDBSettings copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof MariaDBSettings))
        {
            throw new IllegalArgumentException("[MariaDBSettings.copy] Incompatible type, MariaDBSettings object is required.");
        }
        
        return (MariaDBSettings)super.copy(newKey);
    }
    
    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

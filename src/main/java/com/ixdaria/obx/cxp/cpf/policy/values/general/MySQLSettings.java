/*
 * Holds one policy's MySQL dump settings. It adds a single applied-value sub-key to the inherited
 * cloud connection settings. A host type that is unset is filled with the inherited selfHostedType
 * the first time it is read, and the value is written back. The printed form masks the password.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MySQLSettings extends com.ixdaria.obx.cxp.cloud.MySQLSettings implements AbstractSettings
{
    /**
     * Starts from a new applied-value object, with all seven strings empty.
     */
    public MySQLSettings()
    {
        this(new AppliedValueSettings(), "", "", "", "", "", "", "");
    }
    
    /**
     * Passes this class's qualified name and the seven strings to the parent, then stores the
     * applied values. A null argument means no applied-value sub-key is stored.
     */
    public MySQLSettings(AppliedValueSettings appliedValueSettings, String version, String hostType, String username, String password, String host, String port, String mysqldumpPath)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings", version, hostType, username, password, host, port, mysqldumpPath, true);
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
     * This getter can change state. When the parent returns null, selfHostedType is stored through
     * setHostType, so later reads return it. Printing through toString can also cause this write.
     */
    @Override
    public String getHostType()
    {
        String hostType = super.getHostType();
        if (hostType == null)
        {
            hostType = selfHostedType;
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
        if (!(o instanceof MySQLSettings))
        {
            return false;
        }
        
        if (!super.equals(o))
        {
            return false;
        }
        
        MySQLSettings settings = (MySQLSettings)o;
        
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
        return "MySQL Settings: " +
               "Applied Module Settings = [" + toString(getAppliedValueSettings()) + "], Version = " + getVersion() + ", Host type = " + getHostType() + ", Username = " + getUsername() + ", Password = " +
               StringUtil.maskLongKeyPartially(getPassword()) + ", Host = " + getHost() + ", Port = " + getPort() + ", Path to mysqldump = " + getMysqldumpPath();
    }
    
    /**
     * Fills a newly built default instance through the inherited clone helper.
     */
    @Override
    public MySQLSettings clone()
    {
        return (MySQLSettings)clone(new MySQLSettings());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public MySQLSettings copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof MySQLSettings))
        {
            throw new IllegalArgumentException("[MySQLSettings.copy] Incompatible type, MySQLSettings object is required.");
        }
        
        return (MySQLSettings)super.copy(newKey);
    }
    
    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

/*
 * Holds one policy's Oracle settings. It adds a single applied-value sub-key to the inherited
 * cloud settings (login, password, host, port, SID, last archived log name). equals, clone and
 * copy call the parent's versions and add the applied-value comparison or a type check. The
 * printed form masks the password.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class OracleSettings extends com.ixdaria.obx.cxp.cloud.OracleSettings implements AbstractSettings
{
    /**
     * Starts from a new applied-value object, with all seven strings empty.
     */
    public OracleSettings()
    {
        this(new AppliedValueSettings(), "", "", "", "", "", "", "");
    }
    
    /**
     * Passes this class's qualified name and the seven strings to the parent, then stores the
     * applied values. A null argument means no applied-value sub-key is stored.
     */
    public OracleSettings(AppliedValueSettings appliedValueSettings, String version, String loginID, String password, String host, String port, String sid, String lastArchivedLogName)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings", version, loginID, password, host, port, sid, lastArchivedLogName, true);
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
        if (!(o instanceof OracleSettings))
        {
            return false;
        }
        
        if (!super.equals(o))
        {
            return false;
        }
        
        OracleSettings settings = (OracleSettings)o;
        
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
        return "Oracle Settings: " +
               "Applied Module Settings = [" + toString(getAppliedValueSettings()) + "], Version = " + getVersion() + ", Login ID = " + getLoginID() + ", Password = " + StringUtil.maskLongKeyPartially(getPassword()) + ", Host = " +
               getHost() + ", Port = " + getPort() + ", SID = " + getSID() + ", Last Archived Log Name = " + getLastArchivedLogName();
    }
    
    /**
     * Fills a newly built default instance through the inherited clone helper.
     */
    @Override
    public OracleSettings clone()
    {
        return (OracleSettings)clone(new OracleSettings());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException.
     */
    @Override
    public OracleSettings copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof OracleSettings))
        {
            throw new IllegalArgumentException("[OracleSettings.copy] Incompatible type, OracleSettings object is required.");
        }
        
        return (OracleSettings)super.copy(newKey);
    }
    
    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

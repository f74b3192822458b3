/*
 * Holds one policy's Windows system-state backup settings. It adds a single applied-value sub-key
 * to the inherited cloud settings and reads and writes that sub-key through the inherited sub-key
 * store. equals, clone and copy call the parent's versions and add the applied-value comparison or
 * a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MSWindowsSystemStateSettings extends com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings implements AbstractSettings
{
    /**
     * Starts from a new applied-value object, with an empty version and backup target.
     */
    public MSWindowsSystemStateSettings()
    {
        this(new AppliedValueSettings(), "", "");
    }
    
    /**
     * Passes this class's qualified name and the two strings to the parent, then stores the
     * applied values. A null argument means no applied-value sub-key is stored.
     */
    public MSWindowsSystemStateSettings(AppliedValueSettings appliedValueSettings, String version, String backupTarget)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings", version, backupTarget, true);
        setAppliedValueSettings(appliedValueSettings);
    }
    
    /**
     * Returns the first stored applied-value sub-key. If none is stored, it returns a new default
     * object that is not attached to this key, so changes to it are lost unless it is passed to
     * setAppliedValueSettings.
     */
    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List<AppliedValueSettings> appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
        
        return !appliedValueSettingsList.isEmpty() ? appliedValueSettingsList.get(0) : new AppliedValueSettings();
    }
    
    /**
     * A null argument is ignored, so any sub-key already stored stays in place.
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
     * The instanceof test also turns away null.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof MSWindowsSystemStateSettings))
        {
            return false;
        }
        
        if (!super.equals(o))
        {
            return false;
        }
        
        MSWindowsSystemStateSettings settings = (MSWindowsSystemStateSettings)o;
        
        if (!isEqual(getAppliedValueSettings(), settings.getAppliedValueSettings()))
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public String toString()
    {
        return "Microsoft Windows System State Settings: " +
               "Applied Module Settings = [" + toString(getAppliedValueSettings()) + "], Version = " + getVersion() + ", Backup Target = " + getBackupTarget();
    }
    
    /**
     * Fills a newly built default instance through the inherited clone helper.
     */
    @Override
    public MSWindowsSystemStateSettings clone()
    {
        return (MSWindowsSystemStateSettings)clone(new MSWindowsSystemStateSettings());
    }
    
    /**
     * A null target gives a clone. A target of any other type throws IllegalArgumentException
     * before anything is copied.
     */
    @Override
    public MSWindowsSystemStateSettings copy(IKey newKey)
    {
        if (newKey == null)
        {
            return clone();
        }
        
        if (!(newKey instanceof MSWindowsSystemStateSettings))
        {
            throw new IllegalArgumentException("[MSWindowsSystemStateSettings.copy] Incompatible type, MSWindowsSystemStateSettings object is required.");
        }
        
        return (MSWindowsSystemStateSettings)super.copy(newKey);
    }
    
    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

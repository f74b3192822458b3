/*
 * Holds ShadowProtect settings for one policy value. It reuses the inherited cloud fields, namely
 * version, host, integer port and install location, and attaches one AppliedValueSettings sub-key
 * after the parent constructor. Equality adds the applied values to the parent comparison, and
 * clone and copy keep the concrete type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Setting class for ShadowProtect policy values.
 */
@SuppressWarnings("serial")
public class ShadowProtectSettings extends com.ixdaria.obx.cxp.cloud.ShadowProtectSettings implements AbstractSettings
{
    public ShadowProtectSettings()
    {
        // Text fields start empty and the port starts at 0.
        this(new AppliedValueSettings(),
             "",
             "",
             0,
             "");
    }

    public ShadowProtectSettings(AppliedValueSettings appliedValueSettings, String version, String host, int port, String installLocation)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings",
              version,
              host,
              port,
              installLocation,
              true
              );
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
        // A missing sub-key yields a new default that is not stored.
        return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // Null is ignored, so a constructor call with null leaves the sub-key absent.
        if(appliedValueSettings == null) return;
        setSubKey(appliedValueSettings);
    }
    
    @Override
    public Key convert2Key()
    {
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof ShadowProtectSettings)) return false;
        // The parent compares the inherited fields before the applied values are checked.
        if(!super.equals(obj)) return false;

        ShadowProtectSettings rhs = (ShadowProtectSettings)obj;
        if(!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings())) return false;
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();

        // Of the connection fields, only version and install location are printed; host and port
        // are left out of the text.
        builder.append("StorageCraft ShadowProtect Settings")
               .append(": Applied Module Settings = [")
               .append(toString(getAppliedValueSettings()))
               .append("]")
               .append(", Version = ")
               .append(getVersion())
               .append(", Install Location = ")
               .append(getInstallLocation())
               ;

        return builder.toString();
    }

    @Override
    public ShadowProtectSettings clone()
    {
        // Builds a default instance and lets the inherited helper fill it.
        return (ShadowProtectSettings)clone(new ShadowProtectSettings());
    }

    @Override
    public ShadowProtectSettings copy(Key2 key)
    {
        // Null returns a clone, and any other type throws IllegalArgumentException.
        if(key == null) return clone();
        if(!(key instanceof ShadowProtectSettings))
        {
            throw new IllegalArgumentException("[ShadowProtectSettings.copy] Incompatible type, ShadowProtectSettings object is required.");
        }
        return (ShadowProtectSettings)super.copy(key);
    }

    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

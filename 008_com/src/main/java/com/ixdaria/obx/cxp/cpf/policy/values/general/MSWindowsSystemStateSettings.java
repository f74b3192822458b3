/*
 * Holds policy settings for a Windows system-state backup. The version and backup target go to the
 * cloud-layer parent, and one applied-value settings object is kept as a sub-key. The constructor
 * stores that object through the setter, and the getter reads the first matching sub-key back.
 * Equality, clone and copy work on this exact class, and the text form prints all three values.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MSWindowsSystemStateSettings extends com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings implements AbstractSettings
{
    public MSWindowsSystemStateSettings()
    {
        // Begins with a new applied-value settings object and empty version and backup-target
        // strings.
        this(new AppliedValueSettings(), "", "");
    }

    public MSWindowsSystemStateSettings(AppliedValueSettings appliedValueSettings, String version, String backupTarget)
    {
        super(MSWindowsSystemStateSettings.class.getName(), version, backupTarget, true);
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
        // Returns the first AppliedValueSettings sub-key. If none is present, a new default comes
        // back that is not stored, so changes to it vanish unless it is passed to the setter.
        return appliedValueSettingsList.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings)appliedValueSettingsList.get(0);
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // A null value is dropped without error, keeping the current sub-key.
        if (appliedValueSettings == null)
            return;

        setSubKey(appliedValueSettings);
    }

    @Override
    public Key convert2Key()
    {
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        // The type is checked first, so the parent comparison only sees objects of this class. The
        // applied-value settings are compared after that.
        if (!(o instanceof MSWindowsSystemStateSettings))
            return false;

        if (!super.equals(o))
            return false;

        MSWindowsSystemStateSettings that = (MSWindowsSystemStateSettings)o;

        if (!isEqual(this.getAppliedValueSettings(), that.getAppliedValueSettings()))
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("Microsoft Windows System State Settings: ");
        sb.append("Applied Module Settings = [");
        sb.append(toString(getAppliedValueSettings()));
        sb.append("]");
        sb.append(", Version = ").append(getVersion());
        sb.append(", Backup Target = ").append(getBackupTarget());
        return sb.toString();
    }

    @Override
    public MSWindowsSystemStateSettings clone()
    {
        // Hands a new default instance to the inherited clone helper and casts the result back.
        return (MSWindowsSystemStateSettings)clone(new MSWindowsSystemStateSettings());
    }

    @Override
    public MSWindowsSystemStateSettings copy(Key2 key2)
    {
        // Null gives a clone; a wrong type throws IllegalArgumentException before the parent copy.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof MSWindowsSystemStateSettings))
                throw new IllegalArgumentException("[MSWindowsSystemStateSettings.copy] Incompatible type, MSWindowsSystemStateSettings object is required.");

            return (MSWindowsSystemStateSettings)super.copy(key2);
        }
    }

    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }
}

/*
 * Holds policy settings for a Lotus Notes backup source. The version and notes.ini path go to the
 * cloud-layer parent, and one applied-value settings object is kept as a sub-key. The setter
 * stores that object and the getter reads it back. Equality, cloning and copying all check for
 * this exact class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class LotusNotesSettings extends com.ixdaria.obx.cxp.cloud.LotusNotesSettings implements AbstractSettings
{
    public LotusNotesSettings()
    {
        // Begins with a new applied-value settings object and empty version and path strings.
        this(new AppliedValueSettings(), "", "");
    }

    public LotusNotesSettings(AppliedValueSettings appliedValueSettings, String version, String notesIniPath)
    {
        super(LotusNotesSettings.class.getName(), version, notesIniPath, true);
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
        // Returns the first AppliedValueSettings sub-key. When none exists, it gives a fresh
        // default that is not stored, so edits to it must be passed back through the setter.
        return appliedValueSettingsList.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings)appliedValueSettingsList.get(0);
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // Null is skipped, so the current sub-key is left in place.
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
        // The type is checked first, so a foreign object is rejected before the parent comparison
        // runs. The applied-value settings are compared last.
        if (!(o instanceof LotusNotesSettings))
            return false;

        if (!super.equals(o))
            return false;

        LotusNotesSettings that = (LotusNotesSettings)o;

        if (!isEqual(this.getAppliedValueSettings(), that.getAppliedValueSettings()))
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("IBM Lotus Notes Settings: ");
        sb.append("Applied Module Settings = [");
        sb.append(toString(getAppliedValueSettings()));
        sb.append("]");
        sb.append(", Version = ").append(getVersion());
        sb.append(", Path to notes.ini = ").append(getNotesIniPath());
        return sb.toString();
    }

    @Override
    public LotusNotesSettings clone()
    {
        return (LotusNotesSettings)clone(new LotusNotesSettings());
    }

    @Override
    public LotusNotesSettings copy(Key2 key2)
    {
        // A null source gives a clone; a wrong type throws IllegalArgumentException.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof LotusNotesSettings))
                throw new IllegalArgumentException("[LotusNotesSettings.copy] Incompatible type, LotusNotesSettings object is required.");

            return (LotusNotesSettings)super.copy(key2);
        }
    }

    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }
}

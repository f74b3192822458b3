/*
 * Holds policy settings for a Lotus Domino backup source. The version and notes.ini path are
 * passed to the cloud-layer parent, and one applied-value settings object is kept as a sub-key.
 * The constructor attaches that object through the setter, and the getter reads it back from the
 * sub-keys. Equality, cloning and copying are typed to this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class LotusDominoSettings extends com.ixdaria.obx.cxp.cloud.LotusDominoSettings implements AbstractSettings
{
    public LotusDominoSettings()
    {
        // Starts from a new applied-value settings object and empty version and path strings.
        this(new AppliedValueSettings(), "", "");
    }

    public LotusDominoSettings(AppliedValueSettings appliedValueSettings, String version, String notesIniPath)
    {
        super(LotusDominoSettings.class.getName(), version, notesIniPath, true);
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        // Returns the first AppliedValueSettings sub-key. If there is none, it returns a new
        // default object without storing it, so changes to that object are lost unless it is
        // passed to the setter.
        List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
        return appliedValueSettingsList.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings)appliedValueSettingsList.get(0);
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // A null argument is ignored, so any sub-key already held stays.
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
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("IBM Lotus Domino Settings: ");
        sb.append("Applied Modules = [");
        sb.append(toString(getAppliedValueSettings()));
        sb.append("]");
        sb.append(", Version = ").append(getVersion());
        sb.append(", Path to notes.ini = ").append(getNotesIniPath());
        return sb.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        // The inherited comparison runs before the type check here. The applied-value settings are
        // compared only after both pass.
        if (!super.equals(o))
            return false;

        if (!(o instanceof LotusDominoSettings))
            return false;

        LotusDominoSettings that = (LotusDominoSettings)o;

        if (!isEqual(this.getAppliedValueSettings(), that.getAppliedValueSettings()))
            return false;

        return true;
    }

    @Override
    public LotusDominoSettings clone()
    {
        return (LotusDominoSettings)clone(new LotusDominoSettings());
    }

    @Override
    public LotusDominoSettings copy(Key2 key2)
    {
        // A null source gives a clone. Any other class throws before the parent copy runs.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof LotusDominoSettings))
                throw new IllegalArgumentException("[LotusDominoSettings.copy] Incompatible type, LotusDominoSettings object is required.");

            return (LotusDominoSettings)super.copy(key2);
        }
    }

    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }
}

/*
 * Holds policy settings for a Windows system backup. The version and backup target are passed to
 * the cloud-layer parent, and one applied-value settings object is kept as a sub-key. The
 * constructor stores that object through the setter, and the getter reads it back from the
 * sub-keys. Equality adds the applied-value settings to the inherited comparison, and copy accepts
 * only this class.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MSWindowsSystemSettings extends com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings implements AbstractSettings
{
    public MSWindowsSystemSettings()
    {
        // Starts with a new applied-value settings object and empty version and backup-target
        // strings.
        this(new AppliedValueSettings(), "", "");
    }

    /**
     * The third string is the backup target, not a path to an ini file as in the Lotus settings.
     */
    public MSWindowsSystemSettings(AppliedValueSettings appliedValueSettings, String version, String backupTarget)
    {
        super(MSWindowsSystemSettings.class.getName(), version, backupTarget, true);
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
        // Gives the first AppliedValueSettings sub-key. Without one, it returns a new default that
        // is not kept, so later edits need the setter.
        return appliedValueSettingsList.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings)appliedValueSettingsList.get(0);
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // Null leaves the stored sub-key untouched.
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
        // A foreign type is rejected before the parent comparison. The applied-value settings are
        // compared only when both earlier checks pass.
        if (!(o instanceof MSWindowsSystemSettings))
            return false;

        if (!super.equals(o))
            return false;

        MSWindowsSystemSettings that = (MSWindowsSystemSettings)o;

        if (!isEqual(this.getAppliedValueSettings(), that.getAppliedValueSettings()))
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("Microsoft Windows (Server) Backup Settings: ");
        sb.append(" Applied Module Settings = [");
        sb.append(toString(getAppliedValueSettings()));
        sb.append("]");
        sb.append(", Version = ").append(getVersion());
        sb.append(", Backup Target = ").append(getBackupTarget());
        return sb.toString();
    }

    @Override
    public MSWindowsSystemSettings clone()
    {
        // Feeds a new default instance to the inherited clone helper and casts the result back.
        return (MSWindowsSystemSettings)clone(new MSWindowsSystemSettings());
    }

    @Override
    public MSWindowsSystemSettings copy(Key2 key2)
    {
        // Null gives a clone; a wrong type throws IllegalArgumentException.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof MSWindowsSystemSettings))
                throw new IllegalArgumentException("[MSWindowsSystemSettings.copy] Incompatible type, MSWindowsSystemSettings object is required.");

            return (MSWindowsSystemSettings)super.copy(key2);
        }
    }

    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }
}

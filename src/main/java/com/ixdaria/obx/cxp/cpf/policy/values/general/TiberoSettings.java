package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Policy form of the cloud TiberoSettings, with an AppliedValueSettings sub-key added to the
 * inherited connection fields. Written from its callers (TiberoSettingsList's sub-key class,
 * PolicySettingsLoader's default Tibero settings, EditUser's policy listing, EditGeneral) after
 * the sibling policy OracleSettings; no file in the tree holds it.
 */
public class TiberoSettings extends com.ixdaria.obx.cxp.cloud.TiberoSettings implements AbstractSettings
{
    public TiberoSettings()
    {
        // The eight empty strings are version, home, login ID, password, host, port, SID and last
        // archived log.
        this(new AppliedValueSettings(), "", "", "", "", "", "", "", "");
    }

    public TiberoSettings(AppliedValueSettings appliedValueSettings, String version, String home, String loginID, String password, String host, String port, String sid, String lastArchivedLog)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.TiberoSettings", version, home, loginID, password, host, port, sid, lastArchivedLog, true);
        // A null argument is ignored, so no sub-key is stored.
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        // Only the first sub-key counts. With none, a detached default comes back.
        List<AppliedValueSettings> appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);

        return !appliedValueSettingsList.isEmpty() ? appliedValueSettingsList.get(0) : new AppliedValueSettings();
    }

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

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof TiberoSettings) || !super.equals(o))
        {
            return false;
        }

        return isEqual(getAppliedValueSettings(), ((TiberoSettings)o).getAppliedValueSettings());
    }

    @Override
    public String toString()
    {
        // The password goes through maskLongKeyPartially and is never printed raw.
        return "Tibero Settings: " +
               "Applied Module Settings = [" + toString(getAppliedValueSettings()) + "], Version = " + getVersion() + ", Home = " + getHome() + ", Login ID = " + getLoginID() + ", Password = " +
               StringUtil.maskLongKeyPartially(getPassword()) + ", Host = " + getHost() + ", Port = " + getPort() + ", SID = " + getSID() + ", Last Archived Log = " + getLastArchivedLog();
    }

    @Override
    public TiberoSettings clone()
    {
        // Copies into a default-built instance.
        return (TiberoSettings)clone(new TiberoSettings());
    }

    @Override
    public TiberoSettings copy(IKey newKey)
    {
        // A null target yields a clone. A target of another type throws IllegalArgumentException.
        if (newKey == null)
        {
            return clone();
        }

        if (!(newKey instanceof TiberoSettings))
        {
            throw new IllegalArgumentException("[TiberoSettings.copy] Incompatible type, TiberoSettings object is required.");
        }

        return (TiberoSettings)super.copy(newKey);
    }

    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

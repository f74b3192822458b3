/*
 * Holds policy settings for a MariaDB backup source. The version, host type, user name, password,
 * host, port and mysqldump path are passed to the cloud-layer parent, and one applied-value
 * settings object is kept as a sub-key. Reading the host type fills in selfHostedType when it is
 * null. Because toString reads the host type through that getter, printing the object can change
 * it. The text form hands the password to a masking helper instead of appending it as stored.
 * Equality adds the applied-value settings to the inherited comparison, and copy accepts only
 * another MariaDBSettings.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class MariaDBSettings extends com.ixdaria.obx.cxp.cloud.MariaDBSettings implements AbstractSettings
{
    public MariaDBSettings()
    {
        // All seven strings start empty, including the port, which is kept as a string.
        this(new AppliedValueSettings(), "", "", "", "", "", "", "");
    }

    public MariaDBSettings(AppliedValueSettings appliedValueSettings, String version, String hostType, String username, String password, String host, String port, String mysqlDumpPath)
    {
        // The constructor argument order puts the class name first and the true flag last. Every
        // field string in between must line up with the parent's order.
        super(MariaDBSettings.class.getName(), version, hostType, username, password, host, port, mysqlDumpPath, true);
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List appliedValueSettingsList = getSubKeys(AppliedValueSettings.class);
        // Returns the first AppliedValueSettings sub-key. If there is none, a new default is
        // returned and not stored, so edits to it need the setter.
        return appliedValueSettingsList.isEmpty() ? new AppliedValueSettings() : (AppliedValueSettings)appliedValueSettingsList.get(0);
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // Null is ignored, so the current sub-key stays.
        if (appliedValueSettings == null)
            return;

        setSubKey(appliedValueSettings);
    }

    @Override
    public String getHostType()
    {
        // A null host type is replaced by selfHostedType and written back, so this getter can
        // change the object. An empty string is returned as it is.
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

    @Override
    public boolean equals(Object o)
    {
        // A foreign type is rejected before the parent comparison runs. The applied-value settings
        // are compared only when both checks pass.
        if (!(o instanceof MariaDBSettings))
            return false;

        if (!super.equals(o))
            return false;

        MariaDBSettings that = (MariaDBSettings)o;

        if (!isEqual(this.getAppliedValueSettings(), that.getAppliedValueSettings()))
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("MariaDB Settings: ");
        sb.append("Applied Module Settings = [");
        sb.append(toString(getAppliedValueSettings()));
        sb.append("]");
        sb.append(", Version = ").append(getVersion());
        // This calls the overriding getHostType. A null host type is therefore written back as
        // selfHostedType while the text is built.
        sb.append(", Host type = ").append(getHostType());
        sb.append(", Username = ").append(getUsername());
        // The password goes through StringUtil.maskLongKeyPartially rather than being appended as
        // stored.
        sb.append(", Password = ").append(StringUtil.maskLongKeyPartially(getPassword()));
        sb.append(", Host = ").append(getHost());
        sb.append(", Port = ").append(getPort());
        sb.append(", Path to mysqldump = ").append(getMysqldumpPath());
        return sb.toString();
    }

    @Override
    public MariaDBSettings clone()
    {
        // Hands a new default instance to the inherited clone helper and casts the result back.
        return (MariaDBSettings)clone(new MariaDBSettings());
    }

    @Override
    public MariaDBSettings copy(IKey key2)
    {
        // The source type here is IKey. Null gives a clone, and anything other than a
        // MariaDBSettings throws IllegalArgumentException before the parent copy runs.
        if (key2 == null)
        {
            return clone();
        }
        else
        {
            if (!(key2 instanceof MariaDBSettings))
                throw new IllegalArgumentException("[MariaDBSettings.copy] Incompatible type, MariaDBSettings object is required.");

            return (MariaDBSettings)super.copy(key2);
        }
    }

    @JsonIgnore
    @Override
    public String getID()
    {
        return super.getID();
    }
}

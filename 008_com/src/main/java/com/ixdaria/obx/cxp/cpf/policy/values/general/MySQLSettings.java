/*
 * Holds MySQL connection settings for one policy value. It reuses the inherited cloud MySQL fields
 * and adds one AppliedValueSettings sub-key, which is attached after the parent constructor runs.
 * Reads of that sub-key fall back to a default that is not stored. Equality adds the applied
 * values to the parent comparison, and clone and copy return this concrete type.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Setting class for MySQL policy values.
 */
@SuppressWarnings({"serial", "javadoc"})
public class MySQLSettings extends com.ixdaria.obx.cxp.cloud.MySQLSettings implements AbstractSettings
{
    // Every text field starts empty, and a fresh applied-values object is attached.
    public MySQLSettings()
    {
        this(new AppliedValueSettings(),
             "",
             "",
             "",
             "",
             "",
             "",
             "");
    }

    public MySQLSettings(AppliedValueSettings appliedValueSettings, String version, String hostType, String username, String password, String host, String port, String mysqldumpPath)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings",
              version,
              hostType,
              username,
              password,
              host,
              port,
              mysqldumpPath,
              true);
        // This must follow the parent constructor. A null argument is ignored by the setter, which
        // leaves no sub-key, so the getter then returns a new default on each call.
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        // Takes the first AppliedValueSettings sub-key. If none exists it returns a new default
        // that is not attached, so edits to it are lost unless passed back through the setter.
        List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
        return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // Null is ignored rather than clearing, so any existing sub-key stays.
        if(appliedValueSettings == null) return;
        setSubKey(appliedValueSettings);
    }

    @Override
    public String getHostType()
    {
        String hostType = super.getHostType();
        // Store the default host type when none is set
        if(hostType == null)
        {
            hostType = DEFAULT_HOST_TYPE;
            // Only null triggers this, so an empty string is returned unchanged. Because toString
            // also calls this getter, even printing can write the default.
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
    public boolean equals(Object obj)
    {
        if(!(obj instanceof MySQLSettings)) return false;
        // Parent equality covers the inherited connection fields. A side without the sub-key is
        // compared as a fresh default.
        if(!super.equals(obj)) return false;

        MySQLSettings rhs = (MySQLSettings)obj;
        if(!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings())) return false;

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("MySQL Settings");
        builder.append(": Applied Module Settings = [")
               .append(toString(getAppliedValueSettings()))
               .append("]");
        builder.append(", Version = ")
               .append(getVersion());
        builder.append(", Host type = ")
               .append(getHostType());
        builder.append(", Username = ")
               .append(getUsername());
        builder.append(", Password = ")
               .append(StringUtil.maskLongKeyPartially(getPassword()));
        builder.append(", Host = ")
               .append(getHost());
        builder.append(", Port = ")
               .append(getPort());
        builder.append(", Path to mysqldump = ")
               .append(getMysqldumpPath());

        return builder.toString();
    }

    @Override
    public MySQLSettings clone()
    {
        return (MySQLSettings)clone(new MySQLSettings());
    }

    @Override
    public MySQLSettings copy(Key2 key)
    {
        // A null source gives a clone. A source of any other type throws IllegalArgumentException
        // before the parent copy runs.
        if(key == null) return clone();
        if(!(key instanceof MySQLSettings))
        {
            throw new IllegalArgumentException("[MySQLSettings.copy] Incompatible type, MySQLSettings object is required.");
        }
        return (MySQLSettings)super.copy(key);
    }

    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

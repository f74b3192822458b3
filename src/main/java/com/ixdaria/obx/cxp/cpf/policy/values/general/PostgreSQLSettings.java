/*
 * Holds PostgreSQL connection settings for one policy value. It reuses the inherited cloud fields,
 * namely version, host type, username, password, host, port and database name, and attaches one
 * AppliedValueSettings sub-key after the parent constructor. Unlike the MySQL and Oracle classes
 * beside it, it builds on the afc.cxp Key and IKey types. Reading the host type may write a
 * default back, and toString takes its field text from the inherited toSettingsString.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * Setting class for PostgreSQL policy values.
 */
@SuppressWarnings("serial")
public class PostgreSQLSettings extends com.ixdaria.obx.cxp.cloud.PostgreSQLSettings implements AbstractSettings
{
    public PostgreSQLSettings()
    {
        // Every text field starts empty, with a fresh applied-values object.
        this(new AppliedValueSettings(),
             "",
             "",
             "",
             "",
             "",
             "",
             "");
    }

    public PostgreSQLSettings(AppliedValueSettings appliedValueSettings, String version, String hostType, String username, String password, String host, String port, String dbName)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.PostgreSQLSettings",
              version,
              hostType,
              username,
              password,
              host,
              port,
              dbName,
              true);
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
        // A missing sub-key yields a new default on each call, and that default is not stored.
        return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // Null is ignored, so any existing sub-key is kept.
        if(appliedValueSettings == null) return;
        setSubKey(appliedValueSettings);
    }

    @Override
    public String getHostType()
    {
        // Reading has a side effect: a missing host type is written back as the default
        // (self-hosted) type, so equals and serialisation see the default.
        String hostType = super.getHostType();
        // Store the default host type when none is set
        if(hostType == null)
        {
            // Only null is replaced; an empty or any other stored value is returned unchanged.
            hostType = SELF_HOSTED_TYPE;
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
        if(!(obj instanceof PostgreSQLSettings)) return false;
        // Parent fields are compared first, then the applied values. A side without the sub-key is
        // compared as a fresh default.
        if(!super.equals(obj)) return false;

        PostgreSQLSettings rhs = (PostgreSQLSettings)obj;
        if(!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings())) return false;

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // The header starts with the database name field rather than a fixed product label.
        builder.append(getDBName())
               .append(" Settings");
        builder.append(": Applied Module Settings = [")
               .append(toString(getAppliedValueSettings()))
               .append("]");
        // The connection fields, password included, are formatted by the inherited
        // toSettingsString rather than in this class.
        builder.append(", ").append(toSettingsString());

        return builder.toString();
    }

    @Override
    public PostgreSQLSettings clone()
    {
        return (PostgreSQLSettings)clone(new PostgreSQLSettings());
    }

    @Override
    public PostgreSQLSettings copy(IKey key)
    {
        // A null source returns a clone. A source of another type throws before the parent copy
        // runs.
        if(key == null) return clone();
        if(!(key instanceof PostgreSQLSettings))
        {
            throw new IllegalArgumentException("[PostgreSQLSettings.copy] Incompatible type, PostgreSQLSettings object is required.");
        }
        return (PostgreSQLSettings)super.copy(key);
    }

    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

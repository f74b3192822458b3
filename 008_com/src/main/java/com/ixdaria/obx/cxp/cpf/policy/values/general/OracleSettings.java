/*
 * Holds Oracle connection settings for one policy value. It reuses the inherited cloud Oracle
 * fields, namely version, login ID, password, host, port, SID and last archived log name, and adds
 * one AppliedValueSettings sub-key. That sub-key is attached after the parent constructor, and the
 * getter falls back to a default that is not stored. Equality and toString add the applied values
 * to the inherited fields.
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
 * Setting class for Oracle policy values.
 */
@SuppressWarnings("serial")
public class OracleSettings extends com.ixdaria.obx.cxp.cloud.OracleSettings implements AbstractSettings
{
    public OracleSettings()
    {
        // All seven text fields start empty, with a fresh applied-values object.
        this(new AppliedValueSettings(),
             "",
             "",
             "",
             "",
             "",
             "",
             "");
    }

    public OracleSettings(AppliedValueSettings appliedValueSettings, String version, String loginID, String password, String host, String port, String sid, String lastArchivedLogName)
    {
        super("com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings",
              version,
              loginID,
              password,
              host,
              port,
              sid,
              lastArchivedLogName,
              true);
        setAppliedValueSettings(appliedValueSettings);
    }

    @Override
    public AppliedValueSettings getAppliedValueSettings()
    {
        List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
        // A missing sub-key yields a new default that is not stored, so edits to it are lost
        // unless passed to the setter.
        return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
    }

    @Override
    public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
    {
        // Null is ignored, which keeps any existing sub-key.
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
        if(!(obj instanceof OracleSettings)) return false;
        // Parent equality checks the connection fields first. The applied values are compared
        // next, with a missing sub-key treated as a fresh default.
        if(!super.equals(obj)) return false;

        OracleSettings rhs = (OracleSettings)obj;
        if(!isEqual(getAppliedValueSettings(), rhs.getAppliedValueSettings())) return false;

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Oracle Settings");
        builder.append(": Applied Module Settings = [")
               .append(toString(getAppliedValueSettings()))
               .append("]");
        builder.append(", Version = ")
               .append(getVersion());
        builder.append(", Login ID = ")
               .append(getLoginID());
        builder.append(", Password = ")
               .append(StringUtil.maskLongKeyPartially(getPassword()));
        builder.append(", Host = ")
               .append(getHost());
        builder.append(", Port = ")
               .append(getPort());
        builder.append(", SID = ")
               .append(getSID());
        builder.append(", Last Archived Log Name = ")
               .append(getLastArchivedLogName());

        return builder.toString();
    }

    @Override
    public OracleSettings clone()
    {
        return (OracleSettings)clone(new OracleSettings());
    }

    @Override
    public OracleSettings copy(Key2 key)
    {
        // Null gives a clone. A source that is not an OracleSettings throws before the parent copy
        // runs.
        if(key == null) return clone();
        if(!(key instanceof OracleSettings))
        {
            throw new IllegalArgumentException("[OracleSettings.copy] Incompatible type, OracleSettings object is required.");
        }
        return (OracleSettings)super.copy(key);
    }

    @Override
    @JsonIgnore
    public String getID()
    {
        return super.getID();
    }
}

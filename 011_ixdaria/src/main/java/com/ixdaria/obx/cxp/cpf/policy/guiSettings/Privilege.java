/*
 * Models a GUI privilege as a FunctionArea. ID, name, resource key and access mode go to the
 * parent. Group, has-value flag and value are kept as the settings "rsv-group", "has-value" and
 * "value". The access mode is a bit set: the setters here add 128 (enable read) and 32 (enable
 * write), and add or remove 64 (show read) and 16 (show write), each time checking the matching
 * is-method first. merge keeps only the rights two privileges share, and isMatch lets criteria
 * select a privilege by ID.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.BooleanCriteria;

public class Privilege extends FunctionArea implements IMatch
{

    public Privilege()
    {
        this("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege");
    }

    public Privilege(String id, String name, PrivilegeGroup pg, String val, long accessMode,
            boolean pv, String pv1)
    {
        this("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege", id, name, pg, val, accessMode, pv, pv1);
    }

    /**
     * Defaults are an empty ID, name and resource key, no group, access mode 0 and no value.
     */
    protected Privilege(String s)
    {
        this(s, "", "", null, "", 0, false, "");
    }

    /**
     * PrivilegeRegistry passes a definition's resource key as val. A null group writes nothing, so
     * getPrivilegeGroup then returns null.
     */
    protected Privilege(String s, String id, String name, PrivilegeGroup pg, String val,
            long accessMode, boolean pv, String pv1)
    {
        super(s, id, name, "", "", val, accessMode);
        setPrivilegeGroup(pg);
        setHasValue(pv);
        setValue(pv1);
    }

    /**
     * A value of the wrong type leaves the name null. An unset or unknown name matches no group
     * and yields null.
     */
    public PrivilegeGroup getPrivilegeGroup()
    {
        String s = null;
        try
        {
            s = getStringValue("rsv-group");
        }
        catch (SettingException$InvalidValueTypeExpt ignored) {}

        for (PrivilegeGroup v : PrivilegeGroup.getAll())
        {
            if (v.name().equals(s))
            {
                return v;
            }
        }
        return null; /* By default, it should be null */
    }

    /**
     * A null group is ignored and keeps any earlier one. A group is written only if its name
     * appears in PrivilegeGroup.getAll().
     */
    public void setPrivilegeGroup(PrivilegeGroup privilegeGroup)
    {
        if (privilegeGroup == null)
        {
            return;
        }

        for (PrivilegeGroup v : PrivilegeGroup.getAll())
        {
            if (privilegeGroup.name().equals(v.name()))
            {
                updateValue("rsv-group", privilegeGroup.name());
                break;
            }
        }
    }

    /**
     * Disabling goes through the inherited setReadDisable.
     */
    public void setEnableRead(boolean enableRead)
    {
        if (enableRead)
        {
            setReadEnable();
        }
        else
        {
            setReadDisable();
        }
    }

    public void setEnableWrite(boolean enableWrite)
    {
        if (enableWrite)
        {
            setWriteEnable();
        }
        else
        {
            setWriteDisable();
        }
    }

    /**
     * Adds or subtracts 64 only after checking isShowRead, so a repeated call leaves the mode
     * alone. Example: 128 becomes 192 on the first true call and stays 192 on the next.
     */
    public void setShowRead(boolean showRead)
    {
        if (showRead)
        {
            if (!isShowRead())
            {
                setAccessMode(getAccessMode() + 64);
            }
        }
        else
        {
            if (isShowRead())
            {
                setAccessMode(getAccessMode() - 64);
            }
        }
    }

    /**
     * Same guard for the show-write bit, 16. Example: 192 with true becomes 208, and a second true
     * keeps 208.
     */
    public void setShowWrite(boolean showWrite)
    {
        if (showWrite)
        {
            if (!isShowWrite())
            {
                setAccessMode(getAccessMode() + 16);
            }
        }
        else
        {
            if (isShowWrite())
            {
                setAccessMode(getAccessMode() - 16);
            }
        }
    }

    /**
     * Adds 128 unless read is already enabled. Example: mode 64 becomes 192.
     */
    public void setReadEnable()
    {
        if (isEnableRead())
        {
            return;
        }

        setAccessMode(getAccessMode() + 128);
    }

    /**
     * Adds 32 unless write is already enabled. Example: 208 becomes 240.
     */
    public void setWriteEnable()
    {
        if (isEnableWrite())
        {
            return;
        }

        setAccessMode(getAccessMode() + 32);
    }

    /**
     * A stored value of the wrong type counts as false.
     */
    public boolean hasValue()
    {
        try
        {
            return getBooleanValue("has-value");
        }
        catch (SettingException$InvalidValueTypeExpt ignored) {}
        return false;
    }

    public void setHasValue(boolean hasValue)
    {
        updateValue("has-value", hasValue);
    }

    /**
     * A wrong type yields "" instead of an exception.
     */
    public String getValue()
    {
        try
        {
            return getStringValue("value");
        }
        catch (SettingException$InvalidValueTypeExpt ignored) {}
        return "";
    }

    public void setValue(String value)
    {
        updateValue("value", value);
    }

    /**
     * Policy name and ID must both match under StringUtil.isEqual before the inherited comparison
     * runs.
     */
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof Privilege))
        {
            return false;
        }
        Privilege desObj = (Privilege) obj;
        if (!StringUtil.isEqual(getPolicyName(), desObj.getPolicyName()))
        {
            return false;
        }
        if (!StringUtil.isEqual(getID(), desObj.getID()))
        {
            return false;
        }

        return super.equals(obj);
    }

    public String toString()
    {
        PrivilegeGroup group = getPrivilegeGroup();
        return "Privilege : " + "ID = " + getID() + ", " + "Name = " + getPolicyName() + ", " + "Group = " + (group == null ? null : group.name()) +
                ", " + "Resource Key = " + getResourceKey() + ", " + "Access Mode = " + getAccessMode() +
                ", " + "Has Value = " + hasValue() + ", " + "Value = " + getValue();
    }

    @Override
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }

    public Privilege clone()
    {
        return clone(new Privilege());
    }

    public Privilege copy(IKey configurable)
    {
        if (configurable == null)
        {
            return clone();
        }
        if (!(configurable instanceof Privilege))
        {
            throw new IllegalArgumentException("[Privilege.copy] Incompatible type, Privilege object is required.");
        }
        return (Privilege)super.copy(configurable);
    }

    /**
     * A plain privilege contains only what equals it. Role overrides this to search its rights.
     */
    public boolean contains(Privilege privilege)
    {
        return equals(privilege);
    }

    @Override
    public boolean isEnableDelete()
    {
        return super.isEnableDelete();
    }

    @Override
    public String getProduct()
    {
        return super.getProduct();
    }

    @Override
    public String getPolicyOption()
    {
        return super.getPolicyOption();
    }

    @Override
    public boolean isShowDelete()
    {
        return super.isShowDelete();
    }

    @Override
    public String getGroup()
    {
        return super.getGroup();
    }

    @Override
    public boolean isEnableExecute()
    {
        return super.isEnableExecute();
    }

    /**
     * Appends the READ label to the policy name. Example: "Backup" gives "BackupRead".
     */
    public String getReadName()
    {
        return getPolicyName() + AccessType.READ.getLabel();
    }

    public String getWriteName()
    {
        return getPolicyName() + AccessType.WRITE.getLabel();
    }

    @Override
    public long getAccessMode()
    {
        return super.getAccessMode();
    }

    @Override
    public boolean isShowExecute()
    {
        return super.isShowExecute();
    }

    /**
     * Always returns a clone, and neither input is changed. The clone's access mode is rebuilt
     * only when o is a Privilege with the same key name, ID, policy name and group. Otherwise the
     * clone is identical to this.
     */
    public Privilege merge(Policy o)
    {
        Privilege originalPrivilege = clone();

        if (!(o instanceof Privilege) ||
                !getKeyName().equals(o.getKeyName()) ||
                !getID().equals(o.getID()) ||
                !getPolicyName().equals(o.getPolicyName()))
        {
            return originalPrivilege;
        }

        Privilege patchedPrivilege = (Privilege)o;
        // Groups are compared by reference.
        if (getPrivilegeGroup() != patchedPrivilege.getPrivilegeGroup())
        {
            return originalPrivilege;
        }
        // show (64) + enable read (128) + show write (16) + enable write (32), only where both sides allow it
        originalPrivilege.setAccessMode(
                64L +
                        (isEnableRead() && patchedPrivilege.isEnableRead() ? 128L : 0L) +
                        (isShowWrite() && patchedPrivilege.isShowWrite() ? 16L : 0L) +
                        (isEnableWrite() && patchedPrivilege.isEnableWrite() ? 32L : 0L)
        );
        // Example: this at 240 (all four bits) and o at 208 (no write enable) give 208. Show read,
        // 64, is set whatever either side holds.
        return originalPrivilege;
    }

    /**
     * Builds a mode in a cascade. Show read (64) is always set, and each later bit counts only
     * when every earlier flag is true, so the write flags are ignored without read. Examples:
     * (false,true,true) gives 64, (true,true,false) gives 208, and (true,true,true) gives 240.
     */
    public static long getAccessMode(boolean enableRead, boolean showWrite, boolean enableWrite)
    {
        long accessMode = 64L;

        if (enableRead == false)
        {
            return accessMode;
        }

        accessMode += 128L;

        if (showWrite == false)
        {
            return accessMode;
        }

        accessMode += 16L;

        if (enableWrite == false)
        {
            return accessMode;
        }

        accessMode += 32L;

        return accessMode;
    }

    /**
     * Matches only a BooleanCriteria whose key is "id" (PrivilegeKey.ID lower-cased) and whose
     * value equals this ID. Every other criterion is false.
     */
    @Override
    public boolean isMatch(IMatch.Criteria key)
    {
        if (!(key instanceof BooleanCriteria))
        {
            return false;
        }
        BooleanCriteria c = (BooleanCriteria)key;

        if (PrivilegeKey.ID.getLowerCaseName().equals(c.getKey()))
        {
            return getID().equals(c.getValue());
        }

        return false;
    }
}

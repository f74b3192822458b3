/*
 * Describes one GUI privilege as a FunctionArea and keeps its group, has-value flag and value as
 * named values ("rsv-group", "has-value", "value"). The access mode is a sum of flag values: 64
 * base, 128 read enabled, 16 write shown and 32 write enabled. merge combines two privileges with
 * the same key name, ID and policy name by keeping only the flags both have. isMatch lets criteria
 * searches find a privilege by ID.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch.Criteria;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Hides FunctionArea and Key bean properties from Jackson so they are not written or read.
 */
@JsonIgnoreProperties({"ReadOnly", "EnableDelete", "Product", "ReadName", "PolicyOption", "WriteName", "ShowDelete", "Group",
                       "AllowMultiple", "EnableExecute", "AccessMode", "ShowExecute", "Values", "ValueList", "ValueSize", "SubKeyList",
                       "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority",
                       "InheritParentAttribs", "Content", "KeyName"})
public class Privilege
    extends FunctionArea
    implements IMatch
{
    public Privilege()
    {
        this("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege");
    }

    public Privilege(String sID, String sName, PrivilegeConstant$Group ePrivilegeGroup, String sResourceKey, long lAccessMode, boolean bHasValue, String sValue)
    {
        this("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege", sID, sName, ePrivilegeGroup, sResourceKey, lAccessMode, bHasValue, sValue);
    }

    protected Privilege(String sNamespace)
    {
        // Defaults give an empty ID and name, no group, access mode 0 and no value. The null group
        // means no "rsv-group" value is stored.
        this(sNamespace, "", "", null, "", 0, false, "");
    }

    protected Privilege(String sNamespace, String sID, String sName, PrivilegeConstant$Group ePrivilegeGroup, String sResourceKey, long lAccessMode, boolean bHasValue, String sValue)
    {
        super(sNamespace, sID, sName, "", "", sResourceKey, lAccessMode);
        this.setPrivilegeGroup(ePrivilegeGroup);
        this.setHasValue(bHasValue);
        this.setValue(sValue);
    }

    // Returns null when no group is stored, the stored value has the wrong type, or the stored
    // text matches no constant name. Renaming a constant therefore hides groups that were stored
    // under the old name.
    public PrivilegeConstant$Group getPrivilegeGroup()
    {
        String sGroup = null;
        try
        {
        	sGroup = this.getStringValue("rsv-group");
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
        	sGroup = null;
        }

        for(PrivilegeConstant$Group group : PrivilegeConstant$Group.values())
        {
            if(group.name().equals(sGroup))
            {
                return group;
            }
        }

        return null;
    }

    public void setPrivilegeGroup(PrivilegeConstant$Group ePrivilegeGroup)
    {
        if(ePrivilegeGroup == null)
        {
            return;
        }

        // Every non-null constant matches itself in this loop, so the effect is to store its name.
        // A null group leaves any earlier value in place.
        for(PrivilegeConstant$Group group : PrivilegeConstant$Group.values())
        {
            if(ePrivilegeGroup.name().equals(group.name()))
            {
                this.updateValue("rsv-group", ePrivilegeGroup.name());
                break;
            }
        }
    }

    // Adds 128 to the current mode. The isEnableRead check stops the flag from being added twice,
    // which would change other bits.
    public void setReadEnable()
    {
        if(this.isEnableRead())
        {
            return;
        }

        this.setAccessMode(this.getAccessMode() + 128L);
    }

    // Adds 32 for write enabled, guarded the same way as setReadEnable.
    public void setWriteEnable()
    {
        if(this.isEnableWrite())
        {
            return;
        }

        this.setAccessMode(this.getAccessMode() + 32L);
    }

    public boolean hasValue()
    {
        try
        {
            return this.getBooleanValue("has-value");
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setHasValue(boolean bHasValue)
    {
        this.updateValue("has-value", bHasValue);
    }

    public String getValue()
    {
        try
        {
            return this.getStringValue("value");
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setValue(String sValue)
    {
        this.updateValue("value", sValue);
    }

    // Two privileges are equal when their policy names are equal, whatever their IDs, groups or
    // modes.
    @Override
    public boolean equals(Object obj)
    {
        if(obj == null || !(obj instanceof Privilege))
        {
            return false;
        }

        Privilege vPrivilege = (Privilege)obj;
        return StringUtil.isEqual(this.getPolicyName(), vPrivilege.getPolicyName());
    }

    @Override
    public String toString()
    {
        // getPrivilegeGroup can return null; a privilege with no group prints it as "null".
        PrivilegeConstant$Group group = this.getPrivilegeGroup();
        return "Privilege : ID = " + this.getID() + ", Name = " + this.getPolicyName() + ", " +
               "Group = " + (group == null ? null : group.name()) + ", Resource Key = " + this.getResourceKey() + ", " +
               "Access Mode = " + this.getAccessMode() + ", Has Value = " + this.hasValue() + ", Value = " + this.getValue();
    }

    @Override
    public Privilege clone()
    {
        Privilege VPrivilege = new Privilege();
        return this.clone(VPrivilege);
    }

    public Privilege clone(Privilege VPrivilege)
    {
        if(VPrivilege == null)
        {
            return this.clone();
        }
        super.clone(VPrivilege);

        return VPrivilege;
    }

    // For a plain privilege, containment is the same as equality. Role overrides this to search
    // nested rights.
    public boolean contains(Privilege vPrivilege)
    {
        return this.equals(vPrivilege);
    }

    public String getReadName()
    {
        return this.getPolicyName() + PrivilegeConstant$Mode.READ.getName();
    }

    public String getWriteName()
    {
        return this.getPolicyName() + PrivilegeConstant$Mode.WRITE.getName();
    }

    // Always returns a clone. It is unchanged unless policy is a Privilege with the same key name,
    // ID and policy name, and the groups differ is also a case that keeps the clone unchanged.
    @Override
    public Privilege merge(Policy policy)
    {
    	Privilege mPrivilege = this.clone();
        if(policy instanceof Privilege &&
        		this.getKeyName().equals(policy.getKeyName()) &&
        		this.getID().equals(policy.getID()) &&
        		this.getPolicyName().equals(policy.getPolicyName()))
        {
        	Privilege mergePrivilege = (Privilege) policy;
        	if(this.getPrivilegeGroup() != mergePrivilege.getPrivilegeGroup())
        	{
        		return mPrivilege;
        	}
        	
        	// Each flag survives only if both privileges have it, and 64 is always kept. For
        	// example, 240 (all flags) merged with 208 (read, write shown) gives 64+128+16 = 208.
        	long enableRead = this.isEnableRead() && mergePrivilege.isEnableRead() ? 128L : 0L;
        	long showWrite = this.isShowWrite() && mergePrivilege.isShowWrite() ? 16L : 0L;
        	long enableWrite = this.isEnableWrite() && mergePrivilege.isEnableWrite()? 32L : 0L;
        	mPrivilege.setAccessMode(64L + enableRead + showWrite + enableWrite);
        }
        return mPrivilege;
    }

    // Each flag is counted only if the one before it is set. So (true, false, true) gives 192 with
    // the write-enable ignored, (true, true, true) gives 240, and any call with read disabled
    // gives 64.
    public static long getAccessMode(boolean isReadEnabled, boolean isWriteShown, boolean isWriteEnabled)
    {
        // 64 is always set; 128 enables read, 16 shows write, 32 enables write
        long lAccessMode = 64L;
        if(!isReadEnabled)
        {
            return lAccessMode;
        }

        lAccessMode += 128L;
        if(!isWriteShown)
        {
            return lAccessMode;
        }
        lAccessMode += 16L;

        if(!isWriteEnabled)
        {
            return lAccessMode;
        }
        lAccessMode += 32L;

        return lAccessMode;
    }

    @Override
    public boolean isMatch(IMatch.Criteria match)
    {
        if(!(match instanceof Policy$Criteria))
        {
            return false;
        }

        Policy$Criteria criteria = (Policy$Criteria)match;
        // Matches only Policy$Criteria whose type is "id". The privilege ID must then equal the
        // criteria value, and any other type gives false.
        if(Privilege$CriteriaType.ID.getName().equals(criteria.getType()))
        {
            return this.getID().equals(criteria.getValue());
        }

        return false;
    }
}

/*
 * Describes one GUI privilege as a function-area key with an ID, a policy name, a group, a
 * resource key, a numeric access mode and an optional flagged value. The group, the value flag and
 * the value are stored as named values and read back with typed getters. On a type mismatch these
 * getters fall back to null, false or the empty string. Access rights live in the access-mode
 * number and change by adding or subtracting fixed amounts, each step guarded by the matching isX
 * check. merge and the static getAccessMode build new modes from those amounts.
 */
package com.ixdaria.obx.cxp.cpf.policy.guiSettings;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;

public class Privilege extends FunctionArea implements IMatch
{
	public Privilege()
	{
		this("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege");
	}

	public Privilege(String psID, String psName, PrivilegeGroup poGroup, String psResourceKey, long plAccessMode, boolean plHasValue, String psValue)
	{
		this("com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege", psID, psName, poGroup, psResourceKey, plAccessMode, plHasValue, psValue);
	}

	protected Privilege(String psKeyName)
	{
		// The defaults are empty ID, name and value, no group, access mode 0 and no value flag;
		// because the group is null, rsv-group stays unset.
		this(psKeyName, "", "", null, "", 0L, false, "");
	}

	protected Privilege(String psKeyName, String psID, String psName, PrivilegeGroup poGroup, String psResourceKey, long plAccessMode, boolean plHasValue, String psValue)
	{
		super(psKeyName, psID, psName, "", "", psResourceKey, plAccessMode);

		setPrivilegeGroup(poGroup);
		setHasValue(plHasValue);
		setValue(psValue);
	}

	public PrivilegeGroup getPrivilegeGroup()
	{
		String lsGroup = null;

		try
		{
			// A type mismatch leaves lsGroup null, which matches no constant, so null is returned;
			// otherwise the stored text must equal a constant's name() exactly.
			lsGroup = getStringValue("rsv-group");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}

		for (PrivilegeGroup loPrivilegeGroup: PrivilegeGroup.getValues())
		{
			if (loPrivilegeGroup.name().equals(lsGroup))
			{
				return loPrivilegeGroup;
			}
		}
		
		return null;
	}

	public void setPrivilegeGroup(PrivilegeGroup poGroup)
	{
		// Null is ignored, so this method cannot clear a group that is already set.
		if (poGroup == null)
		{
			return;
		}

		for (PrivilegeGroup loPrivilegeGroup: PrivilegeGroup.getValues())
		{
			if (poGroup.name().equals(loPrivilegeGroup.name()))
			{
                updateValue("rsv-group", poGroup.name());
				break;
			}
		}
	}

    public void setEnableRead(boolean plEnable)
    {
        if (plEnable)
        {
            setReadEnable();
        }
        else
        {
            setReadDisable();
        }
    }
    
    public void setEnableWrite(boolean plEnable)
    {
        if (plEnable)
        {
            setWriteEnable();
        }
        else
        {
            setWriteDisable();
        }
    }
    
    // Access mode bits: 128 = enable read, 64 = show read, 32 = enable write, 16 = show write
    public void setShowRead(boolean plShow)
    {
        if (plShow)
        {
            if (!isShowRead())
            {
                // The isShowRead guard stops 64 from being added twice or subtracted when it is
                // absent; without it, a mode of 64 could become 128, the enable-read amount.
                setAccessMode(getAccessMode() + 64L);
            }
        }
        else
        {
            if (isShowRead())
            {
                setAccessMode(getAccessMode() - 64L);
            }
        }
    }

    public void setShowWrite(boolean plShow)
    {
        if (plShow)
        {
            if (!isShowWrite())
            {
                setAccessMode(getAccessMode() + 16L);
            }
        }
        else
        {
            if (isShowWrite())
            {
                setAccessMode(getAccessMode() - 16L);
            }
        }
    }

    public void setReadEnable()
    {
        if (isEnableRead())
        {
            return;
        }

        // Adds 128 only when read is not yet enabled, so 64 becomes 192 and a second call leaves
        // 192.
        setAccessMode(getAccessMode() + 128L);
    }

    public void setWriteEnable()
    {
        if (isEnableWrite())
        {
            return;
        }

        // Uses the same guarded addition for write, so 192 becomes 224 and repeat calls change
        // nothing.
        setAccessMode(getAccessMode() + 32L);
    }

	public boolean hasValue()
	{
		try
		{
			// A stored value that is not boolean counts as false.
			return getBooleanValue("has-value");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}

		return false;
	}

	public void setHasValue(boolean plHasValue)
	{
		updateValue("has-value", plHasValue);
	}

	public String getValue()
	{
		try
		{
			// A stored value that is not a string gives the empty string.
			return getStringValue("value");
		}
		catch (SettingException$InvalidValueTypeExpt e) {}

		return "";
	}

	public void setValue(String psValue)
	{
		updateValue("value", psValue);
	}

	public boolean equals(Object poObj)
	{
		if (poObj == null || !(poObj instanceof Privilege))
		{
			return false;
		}

        Privilege loPrivilege = (Privilege)poObj;
		// Policy name and ID must both match before the inherited comparison runs.
		if (!StringUtil.isEqual(getPolicyName(), loPrivilege.getPolicyName()))
		{
            return false;
		}

        if (!StringUtil.isEqual(getID(), loPrivilege.getID()))
        {
            return false;
        }

        return super.equals(poObj);
	}

    public String toString()
    {
        final StringBuilder loRetBuilder = new StringBuilder();

        loRetBuilder.append("Privilege : ");
        loRetBuilder.append("ID = ").append(getID());
        loRetBuilder.append(", Name = ").append(getPolicyName());
        // getPrivilegeGroup can return null, in which case the group prints as "null".
        final PrivilegeGroup loGroup = getPrivilegeGroup();
        loRetBuilder.append(", Group = ").append(loGroup == null ? null : loGroup.name());
        loRetBuilder.append(", Resource Key = ").append(getResourceKey());
        loRetBuilder.append(", Access Mode = ").append(getAccessMode());
        loRetBuilder.append(", Has Value = ").append(hasValue());
        loRetBuilder.append(", Value = ").append(getValue());
        return loRetBuilder.toString();
    }
	
	public Privilege clone()
	{
		return (Privilege)clone(new Privilege());
	}

	public Privilege copy(IKey poValueKey)
	{
		if (poValueKey == null)
		{
			return clone();
		}

		if (!(poValueKey instanceof Privilege))
		{
			throw new IllegalArgumentException("[Privilege.copy] Incompatible type, Privilege object is required.");
		}

		return (Privilege)super.copy(poValueKey);
	}

    public boolean contains(Privilege poPrivilege)
    {
        // Containment here is exactly the equals test.
        if (!equals(poPrivilege))
        {
            return false;
        }

        return true;
    }
    
    public String getReadName()
    {
            return getPolicyName() + AccessKind.READ.getSuffix();
    }
    
    public String getWriteName()
    {
            return getPolicyName() + AccessKind.WRITE.getSuffix();
    }

    public Privilege merge(Policy poSetting)
    {
        Privilege poRetPrivilege = clone();
        // A mismatch in type, key name, ID or policy name, or in group below, returns an unchanged
        // clone of this privilege.
        if (!(poSetting instanceof Privilege) ||
            !getKeyName().equals(((Privilege)poSetting).getKeyName()) ||
            !getID().equals(((Privilege)poSetting).getID()) ||
            !getPolicyName().equals(((Privilege)poSetting).getPolicyName()))
        {
            return poRetPrivilege;
        }

        Privilege poSettingPrivilege = (Privilege)poSetting;
        if (getPrivilegeGroup() != poSettingPrivilege.getPrivilegeGroup())
        {
            return poRetPrivilege;
        }

        // Show read (64) is always set, and every other right is kept only when both sides have
        // it. For example, if both sides enable read and write but only one shows write, the
        // result is 64 + 128 + 32 = 224.
        long plAccessMode = 64L + (
                (isEnableRead() && poSettingPrivilege.isEnableRead()) ? 128L : 0L) + (
                (isShowWrite() && poSettingPrivilege.isShowWrite()) ? 16L : 0L) + (
                (isEnableWrite() && poSettingPrivilege.isEnableWrite()) ? 32L : 0L);
        poRetPrivilege.setAccessMode(plAccessMode);

        return poRetPrivilege;
    }
    
    public static long getAccessMode(boolean plEnableRead, boolean plShowWrite, boolean plEnableWrite)
    {
    	
        // Each right is added only when the earlier ones were granted. For example, (true, true,
        // false) gives 64 + 128 + 16 = 208, while (false, true, true) stops at 64.
        long llRet = 64L;

        if (!plEnableRead) { return llRet;}
        
        	llRet += 128L;
        
        if (!plShowWrite) { return llRet;}
        
        	llRet += 16L;
        
        if (!plEnableWrite) { return llRet;}
        
        	llRet += 32L;
        
        return llRet;
    }

    public boolean isMatch(IMatch.Criteria poCriteria)
    {
        if (!(poCriteria instanceof Policy$Criteria))
        {
            return false;
        }

        Policy$Criteria loCriteria = (Policy$Criteria) poCriteria;

        // Only ID-type criteria can match; any other criteria type or criteria class returns
        // false.
        if (CriteriaType.ID.getName().equals(loCriteria.getType()))
        {
            return getID().equals(loCriteria.getValue());
        }

        return false;
    }
}

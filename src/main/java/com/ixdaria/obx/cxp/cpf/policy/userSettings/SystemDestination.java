/*
 * Wraps one system backup destination as a configuration key holding five named values:
 * destination id, quota switch, quota amount, run-direct switch and restore drill switch. The
 * constructors chain from the no-argument form through the four-value form, and the five-value
 * form sets the restore drill switch last. Each getter reads its value by name and returns a fixed
 * fallback when the read throws InvalidValueTypeExpt. equals, toString and clone are built on
 * those getters.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(
{
	"Values", "ValueList", "ValueSize",
	"SubKeyList", "SubKeys", "SubKeySize",
	"Attributes", "AttributeList", "AttributeSize",
	"NestedValues", "IPriority", "Priority",
	"InheritParentAttribs", "Content", "ReadOnly",
	"AllowMultiple", "KeyName", "Id"
})
public class SystemDestination extends Key
{
	public SystemDestination()
	{
		// Defaults are an empty id, quota off, quota 0 and run-direct off; the restore drill value
		// is left unset, and its getter reads it with a default of true.
		this("", false, 0, false);
	}
	
	public SystemDestination(String sDestinationID, boolean bEnableQuota, long lQuota, boolean bEnableRunDirect)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination", false, true);
		setDestinationID(sDestinationID);
		setEnableQuota(bEnableQuota);
		setQuota(lQuota);
		setRunDirectEnable(bEnableRunDirect);
	}
	
	/**
	 * With the restore drill switch as well (callers building a policy's system destination list
	 * pass it after the run-direct flag, as the custom destinations take enable + restore drill).
	 */
	public SystemDestination(String sDestinationID, boolean bEnableQuota, long lQuota, boolean bEnableRunDirect, boolean bRestoreDrillEnabled)
	{
		this(sDestinationID, bEnableQuota, lQuota, bEnableRunDirect);
		setRestoreDrillEnabled(bRestoreDrillEnabled);
	}

	public String getDestinationID()
	{
		// A value of the wrong type makes this return an empty string instead of throwing.
		try {return getStringValue("destination-id");} catch (SettingException$InvalidValueTypeExpt e) {return "";}
	}

	public void setDestinationID(String sDestinationID) 
	{
		updateValue("destination-id", sDestinationID);
	}

	public boolean isEnableQuota()
	{
		// The fallback on a type mismatch is true, even though the no-argument constructor stores
		// false.
		try {return getBooleanValue("enable-quota");} catch (SettingException$InvalidValueTypeExpt e) {return true;}
	}
	
	public void setEnableQuota(boolean bEnableQuota)
	{
		updateValue("enable-quota", bEnableQuota);
	}
	
	public long getQuota()
	{
		// On a type mismatch the quota reads as 0, the same value the no-argument constructor
		// stores.
		try {return getLongValue("quota");} catch (SettingException$InvalidValueTypeExpt e) {return 0;}
	}
	
	public void setQuota(long lQuota)
	{
		updateValue("quota", lQuota);
	}
		
	public boolean isRunDirectEnabled()
	{
		try
		{
			return getBooleanValue("run-direct-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt ivt)
		{
			// Run-direct counts as off when the stored value cannot be read as a boolean.
			return false;
		}
	}
	
	public void setRunDirectEnable(boolean bEnableRunDirect)
	{
		updateValue("run-direct-enabled", bEnableRunDirect);
	}

	/** Restore drill switch of this system destination: the "restore-drill-enabled" value the custom destinations (CloudDestination) keep, on by default as theirs. */
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			// Both the default passed here and the fallback on a type mismatch are true, so the
			// drill reads as off only when false is stored.
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	public void setRestoreDrillEnabled(boolean bRestoreDrillEnabled)
	{
		updateValue("restore-drill-enabled", bRestoreDrillEnabled);
	}

	@Override
	public void validate() throws SettingException
	{
		// Fails with SettingException whenever the key name differs from the one the constructors
		// pass to super.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		
		if (!(o instanceof SystemDestination))
		{
			return false;
		}
		
		SystemDestination sd = (SystemDestination)o;
		
		// The id, quota switch, quota amount and run-direct switch are compared in that order, and
		// the first difference returns false; StringUtil.isEqual compares the id strings.
		if (!StringUtil.isEqual(getDestinationID(), sd.getDestinationID()))
		{
			return false;
		}
		
		if (isEnableQuota() != sd.isEnableQuota())
		{
			return false;
		}
		
		if (getQuota() != sd.getQuota())
		{
			return false;
		}
		
		if (isRunDirectEnabled() != sd.isRunDirectEnabled())
		{
			return false;
		}
		
		return true;
	}	
	
	@Override
	public String toString()
	{
		return "System Destination Settings: DestinationID = " + getDestinationID() + 
			" Enable Quota = " + isEnableQuota() + ", Quota = " + getQuota() + 
			", Run Direct Enabled = " + isRunDirectEnabled();
	}
	
	@Override
	public SystemDestination clone()
	{
		// The fresh target starts with default values before the inherited clone is applied to it;
		// clone(SystemDestination) falls back here on null, so the result is never null.
		return clone(new SystemDestination());
	}
	
	public SystemDestination clone(SystemDestination cloneValue)
	{
		if (cloneValue == null)
		{
			return clone();
		}
		
		// The inherited clone writes into the given object, and that same object is returned.
		super.clone(cloneValue);
		
		return cloneValue;		
	}	
}

/*
 * Wraps a top-level enable flag and a single O365CustomizationSetting held as a sub key. The
 * constructor stores both without saving, using doSave false and addSubKey with false. The getter
 * treats the first sub key of that class as the setting and adds a default one when none exists.
 * isMatch lets a policy item keyed on ENABLE test this object's enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.Matchable;
import com.ixdaria.afc.cxp.MatchCriteria;
import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.obx.cxp.cpf.BackupSetTypeMarker;
import com.ixdaria.obx.cxp.cpf.policy.PolicyItem;
import com.ixdaria.obx.cxp.cpf.policy.PolicyKey;

import java.util.List;

public class O365CustomizationSettings extends Key implements Matchable, BackupSetTypeMarker
{
	public O365CustomizationSettings()
	{
		this(false, new O365CustomizationSetting());
	}
	
	/**
	 * The given setting is added as a sub key; whether it may be null depends on addSubKey.
	 */
	public O365CustomizationSettings(boolean isEnable, O365CustomizationSetting o365CustomizationSetting)
	{
		super(O365CustomizationSettings.class.getName());
		setEnable(isEnable, false);
		addSubKey(o365CustomizationSetting, false);
	}
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", false);
		}
		catch (CxpException e)
		{
			return false;
		}
	}
	
	public void setEnable(boolean isEnable)
	{
		setEnable(isEnable, true);
	}
	
	private void setEnable(boolean isEnable, boolean doSave)
	{
		updateValue("enable", isEnable, doSave);
	}
	
	/**
	 * Only the first matching sub key is used. If none exists, a default setting is added and
	 * returned, so toString and equals can add a sub key as a side effect.
	 */
	public O365CustomizationSetting getO365CustomizationSetting() 
	{
		List subKeyList = getSubKeys(O365CustomizationSetting.class);
		if (subKeyList != null && subKeyList.size() > 0)
		{
			return (O365CustomizationSetting)subKeyList.get(0);
		}
		
		O365CustomizationSetting o365CustomizationSetting = new O365CustomizationSetting();
		addSubKey(o365CustomizationSetting);
		return o365CustomizationSetting;
	}
	
	private void setO365CustomizationSetting(O365CustomizationSetting o365CustomizationSetting)
	{
		if (o365CustomizationSetting == null)
		{
			removeSubKeys(O365CustomizationSetting.class);
		}
		else
		{
			setSubKey(o365CustomizationSetting);
		}
	}
	
	public String getID()
	{
		return super.getID();
	}

	public String toString()
	{
		return "O365 Customization Settings: " + 
				"Enable = " + this.isEnable() + ", " +
				"Customization Settings = " + this.getO365CustomizationSetting();
	}
	
	public boolean equals(Object obj)
	{
		if (!(obj instanceof O365CustomizationSettings))
		{
			return false;
		}
		
		O365CustomizationSettings o365CustomizationSettings = (O365CustomizationSettings)obj;
		
		if (this.isEnable() != o365CustomizationSettings.isEnable())
		{
			return false;
		}
		// Both sides go through the getter, so either side may gain a default sub key during the
		// comparison.
		if (!this.getO365CustomizationSetting().equals(o365CustomizationSettings.getO365CustomizationSetting()))
		{
			return false;
		}
		
		return true;
	}
	
	public O365CustomizationSettings clone()
	{
		return (O365CustomizationSettings)clone(new O365CustomizationSettings());
	}
	
	public O365CustomizationSettings copy(CxpObject cxpObject)
	{
		if (cxpObject == null)
		{
			return clone();
		}
		
		if (!(cxpObject instanceof O365CustomizationSettings))
		{
			throw new IllegalArgumentException("[O365CustomizationSettings.copy] Incompatible type, O365CustomizationSettings object is required.");
		}
		
		return (O365CustomizationSettings)super.copy(cxpObject);
	}

	/**
	 * Only PolicyItem criteria whose key name is ENABLE can match; any other criteria or key gives
	 * false. For example, when enabled, an ENABLE item matches only if its value equals
	 * PolicyItem.fromBoolean(true).
	 */
	@Override
	public boolean isMatch(MatchCriteria criteria)
	{
		if (!(criteria instanceof PolicyItem))
		{
			return false;
		}

		PolicyItem policyItem = (PolicyItem)criteria;

		if (PolicyKey.ENABLE.getKeyName().equals(policyItem.getKeyName()))
		{
			return PolicyItem.fromBoolean(isEnable()).equals(policyItem.getValue());
		}

		return false;
	}
}

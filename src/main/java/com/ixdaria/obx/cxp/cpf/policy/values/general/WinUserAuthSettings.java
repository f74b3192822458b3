/*
 * Holds a Windows domain, username and password as string values on a Key of its own, together
 * with an AppliedValueSettings child key, for use as a policy value. Setters write through
 * updateValue under the names domain, username and password. Getters read these values back and
 * turn a wrongly typed value into an empty string. Because the type extends Key directly rather
 * than an application settings base, equals compares every field itself and cloning relies on the
 * Key superclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({ "Values", "Id" })
public class WinUserAuthSettings extends Key implements AbstractSettings
{
	public WinUserAuthSettings()
	{
		this(new AppliedValueSettings(), "", "", "");
	}

	public WinUserAuthSettings(AppliedValueSettings aAppliedValueSettings, String aDomain, String aUsername, String aPassword)
	{
		// The superclass constructor runs first, so the key exists before the sub-key and the
		// three values are written into it. The name given here is the one that validate checks.
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings", false, true);
		setAppliedValueSettings(aAppliedValueSettings);		
		setDomain(aDomain);
		setUsername(aUsername);
		setPassword(aPassword);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key lAppliedValueSettings = null;
		
		try
		{
			// Only the first sub-key is taken. When ElementNotFoundExpt is caught, the local stays
			// null and the default below is used.
			lAppliedValueSettings = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt elementNotFoundExpt)
		{
		}
		
		if (lAppliedValueSettings instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings)lAppliedValueSettings;
		}
		else
		{
			// The default returned here is not stored as a sub-key, so edits to it are kept only
			// after a call to setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
	{
		if (aAppliedValueSettings == null)
		{
			// A null argument is ignored, so existing applied settings stay in place.
			return;
		}

		setSubKey(aAppliedValueSettings);
	}	
	
	@Override
	public Key convert2Key()
	{
		return this;
	}	
	
	public String getDomain()
	{
		String lDomain = null;
		
		try
		{
			// Only InvalidValueTypeExpt is caught, which happens when the stored value is not a
			// string, and it becomes an empty string. getUsername and getPassword follow the same
			// pattern for their own names.
			lDomain = getStringValue("domain");
		}
		catch (SettingException$InvalidValueTypeExpt invalidValueTypeExpt)
		{
			lDomain = "";
		}
		
		return lDomain;
	}
	
	public void setDomain(String aDomain)
	{
		// Overwrites any earlier domain value. The constructor also calls this, so the
		// empty-string default is written as a value.
		updateValue("domain", aDomain);
	}
	
	public String getUsername()
	{
		String lUsername = null;
		
		try
		{
			lUsername = getStringValue("username");
		}
		catch (SettingException$InvalidValueTypeExpt invalidValueTypeExpt)
		{
			lUsername = "";
		}
		
		return lUsername;
	}

	public void setUsername(String aUsername)
	{
		updateValue("username", aUsername);
	}
	
	public String getPassword()
	{
		String lPassword = null;
		
		try
		{
			lPassword = getStringValue("password");
		}
		catch (SettingException$InvalidValueTypeExpt invalidValueTypeExpt)
		{
			lPassword = "";
		}
		
		return lPassword;
	}

	public void setPassword(String aPassword)
	{
		updateValue("password", aPassword);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings");
		}
	}
	
	@Override
	public String toString()
	{
		return "Windows User Authentication Settings: " +
			   " Applied Modules = [" + toString(this.getAppliedValueSettings()) + "]" +
			   ", Domain = " + getDomain() +
			   ", Username = " + getUsername() + 
			   ", Password = " + getPassword();
	}	
	
	@Override
	public boolean equals(Object object)
	{
		// There is no super.equals call, so only the applied settings and the three strings decide
		// equality.
		if (!(object instanceof WinUserAuthSettings))
		{
			return false;
		}
		
		WinUserAuthSettings winuser = (WinUserAuthSettings)object;
		
		if (!isEqual(this.getAppliedValueSettings(), winuser.getAppliedValueSettings()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getDomain(), winuser.getDomain()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getUsername(), winuser.getUsername()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(this.getPassword(), winuser.getPassword()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public WinUserAuthSettings clone()
	{
		return clone(new WinUserAuthSettings());
	}
	
	public WinUserAuthSettings clone(WinUserAuthSettings aWinUserAuthSettings)
	{
		if (aWinUserAuthSettings == null)
		{
			return clone();
		}
		else
		{
			// The Key superclass clone fills the given target, which is returned. A null target is
			// replaced by a new default instance.
			super.clone(aWinUserAuthSettings);
			return aWinUserAuthSettings;
		}
	}
	
	@Override
	public WinUserAuthSettings copy(AbstractSettings aAbstractSettings)
	{
		if (aAbstractSettings == null)
		{
			return clone();
		}
		else if (aAbstractSettings instanceof WinUserAuthSettings)
		{
			WinUserAuthSettings winuser = (WinUserAuthSettings)aAbstractSettings;
			// The static type matches clone(WinUserAuthSettings), so copy uses that overload and
			// rejects any other settings type.
			clone(winuser);
			
			return winuser;
		}
		else
		{
			throw new RuntimeException("Incompatible type for cloning, WinUserAuthSettings object is required.");
		}
	}
}

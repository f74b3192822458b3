/*
 * Extends the cloud security settings with three child settings (user lock, recovery and send
 * limit), each held as a sub-key of this key rather than as a field. The constructor seeds one
 * default instance of each, the getters look them up by class and the setters replace or remove
 * them. So equals, clone and copy reach the children only through the sub-key list.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class SecuritySettings extends com.ixdaria.obx.cxp.cloud.SecuritySettings
{
	public SecuritySettings()
	{
		// The default form passes this class's qualified name, a disabled flag and a null phone
		// list to the protected constructor.
		this("com.ixdaria.obx.cxp.obs.SecuritySettings", false, null);
	}
	
	protected SecuritySettings(String className, boolean enable, List<Phone> phoneList)
	{
		super(className, enable, phoneList);
		
		// Seeding one instance of each child type lets the getters below find a stored object
		// right after construction instead of falling back to a detached default.
		this.addSubKey(new UserLockSettings(), false);
		this.addSubKey(new RecoverySettings(), false);
		this.addSubKey(new SendLimitSettings(), false);
	}
	
	public UserLockSettings getUserLockSettings()
	{
		// Only the first stored sub-key of this class is used, so any later ones are ignored by
		// this getter.
		List<UserLockSettings> list = this.getSubKeys(UserLockSettings.class);
		// When none is stored, the fresh instance returned is not added as a sub-key, so changing
		// it has no effect on this object unless it is passed to setUserLockSettings.
		return (!list.isEmpty() ? list.get(0) : new UserLockSettings());
	}
	
	public void setUserLockSettings(UserLockSettings userLockSettings)
	{
		// A null argument removes every UserLockSettings sub-key, and afterwards the getter hands
		// out a new default on each call.
		if (userLockSettings == null)
		{
			this.removeSubKeys(UserLockSettings.class);
		}
		else
		{
			this.setSubKey(userLockSettings);
		}
	}
	
	public RecoverySettings getRecoverySettings()
	{
		List<RecoverySettings> list = this.getSubKeys(RecoverySettings.class);
		// Same lookup rule as getUserLockSettings: the first stored instance, or else an
		// unattached default.
		return (!list.isEmpty() ? list.get(0) : new RecoverySettings());
	}
	
	public void setRecoverySettings(RecoverySettings recoverySettings)
	{
		if (recoverySettings == null)
		{
			this.removeSubKeys(RecoverySettings.class);
		}
		else
		{
			this.setSubKey(recoverySettings);
		}
	}
	
	public SendLimitSettings getSendLimitSettings()
	{
		List<SendLimitSettings> list = this.getSubKeys(SendLimitSettings.class);
		// Same lookup rule: the first stored instance, or else an unattached default that is not
		// kept.
		return (!list.isEmpty() ? list.get(0) : new SendLimitSettings());
	}
	
	public void setSendLimitSettings(SendLimitSettings resendSettings)
	{
		if (resendSettings == null)
		{
			this.removeSubKeys(SendLimitSettings.class);
		}
		else
		{
			this.setSubKey(resendSettings);
		}
	}
	
	/*-------------------------------------------------------------------- 
	  Object Methods
	---------------------------------------------------------------------*/
	
	@Override
	public boolean equals(Object obj)
	{
		// The parent comparison runs first. The three children are then compared through the
		// getters, so an object missing a child is compared as if it held a default-constructed
		// one.
		if (!super.equals(obj))
		{
			return false;
		}
		
		if (!(obj instanceof SecuritySettings))
		{
			return false;
		}
		
		SecuritySettings securitySettings = (SecuritySettings)obj;
		
		if (!isEqual(this.getUserLockSettings(), securitySettings.getUserLockSettings()))
		{
			return false;
		}
		
		if (!isEqual(this.getRecoverySettings(), securitySettings.getRecoverySettings()))
		{
			return false;
		}
		
		if (!isEqual(this.getSendLimitSettings(), securitySettings.getSendLimitSettings()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Security Settings: Enable = " + this.isEnable() + ", Phone List = " + ListUtil.listToString(this.getPhoneList()) + ", [" + this.toString(this.getUserLockSettings()) + "], [" + this.toString(this.getRecoverySettings()) + "]";
	}
	
	/*-------------------------------------------------------------------- 
	  Key Methods
	---------------------------------------------------------------------*/
	
	@Override
	public SecuritySettings clone()
	{
		// A new default instance is the target that the inherited clone fills in.
		return (SecuritySettings)this.clone(new SecuritySettings());
	}
	
	@Override
	public SecuritySettings copy(IKey source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		// A non-null source of any other key type is rejected rather than partly copied.
		if (!(source instanceof SecuritySettings))
		{
			throw new IllegalArgumentException("[SecuritySettings.copy] Incompatible type, SecuritySettings object is required.");
		}
		
		return this.copy((SecuritySettings)source);
	}
	
	public SecuritySettings copy(SecuritySettings source)
	{
		if (source == null)
		{
			return this.clone();
		}
		
		super.copy(source);
		
		return source;
	}
	
	/*-------------------------------------------------------------------- 
	  @JsonIgnore Setting Methods Enforcer
	---------------------------------------------------------------------*/
	
	@Override
	@JsonIgnore
	public String getID()
	{
		// Forwards unchanged; the override exists so that @JsonIgnore keeps the ID out of
		// Jackson's JSON.
		return super.getID();
	}
	
	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		// Forwards unchanged, only to attach @JsonIgnore so Jackson leaves the read-only flag out.
		return super.isReadOnly();
	}
	
}

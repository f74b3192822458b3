/*
 * Adapts the cloud-package VMwareSettings base, which holds user, password, host, port, SSH port,
 * version and the auto-enable-CBT flag, into a policy value with an AppliedValueSettings child
 * key. The object serves as its own Key, and the applied settings are read back by sub-key name
 * each time. The type adds namespace validation, equality over base and applied settings, and
 * clone and copy operations. These operations write into a target object and return that target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({ "Values", "Id" })
public class VMwareSettings extends com.ixdaria.obx.cxp.cloud.VMwareSettings implements AbstractSettings
{
	public VMwareSettings()
	{
		// Every connection field and the version default to empty strings, auto-enable CBT
		// defaults to true, and a fresh applied settings sub-key is stored.
		this(new AppliedValueSettings(), "", "", "", "", "", "", true);
	}

	public VMwareSettings(AppliedValueSettings aAppliedValueSettings,
						  String aUser,
						  String aPassword,
						  String aHost,
						  String aPort,
						  String aSSHPort,
				          String aVersion,
				          boolean aAutoEnableCBT)
	{
		// This namespace string and the one checked in validate must stay identical, or validate
		// throws for every instance.
		super("com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings", aUser, aPassword, aHost, aPort, aSSHPort, aVersion, aAutoEnableCBT, true);
		setAppliedValueSettings(aAppliedValueSettings);		
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key lAppliedValueSettings = null;
		
		try
		{
			// Only the first matching sub-key counts. If the lookup throws ElementNotFoundExpt,
			// the local stays null and a default is returned instead.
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
			// The returned default is detached from this key, so changes made to it persist only
			// after a call to setAppliedValueSettings.
			return new AppliedValueSettings();
		}
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings aAppliedValueSettings)
	{
		// A null argument leaves the stored applied settings untouched.
		if (aAppliedValueSettings == null)
		{
			return;
		}

		setSubKey(aAppliedValueSettings);
	}	
	
	@Override
	public Key convert2Key()
	{
		return this;
	}	
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings");
		}		
	}
	
	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof VMwareSettings))
		{
			return false;
		}
		
		if (!super.equals(object))
		{
			return false;
		}
		
		VMwareSettings vmw = (VMwareSettings)object;
		
		// Runs only after super.equals has matched the inherited connection fields, so all
		// inherited fields and the applied settings must agree.
		if (!isEqual(this.getAppliedValueSettings(), vmw.getAppliedValueSettings()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "VMware Settings: " +
			   "Applied Module Settings = [" + toString(this.getAppliedValueSettings()) + "]" +
			   ", Version = " + getVersion() +
			   ", Username = " + getUsername() +
			   ", Password = " + getPassword() +
			   ", Host = " + getHost() +
			   ", Port = " + getPort() +
			   ", SSH Port = " + getSSHPort() + 
			   ", Auto enable CBT = " + isAutoEnableCBT();
	}		

	@Override
	public VMwareSettings clone()
	{
		return clone(new VMwareSettings());
	}
	
	@Override
	public VMwareSettings clone(AbstractApplicationSettings aApplicationSettings)
	{
		if (aApplicationSettings == null)
		{
			return clone();
		}
		else if (aApplicationSettings instanceof VMwareSettings)
		{
			VMwareSettings vmw = (VMwareSettings)aApplicationSettings;
			// Passes the target to the superclass clone and returns that same target. A null
			// target is replaced by a new default instance, and other types throw.
			super.clone(vmw);
			
			return vmw;
		}
		else
		{
			throw new RuntimeException("Incompatible type for cloning, VMwareSettings object is required.");
		}
	}

	@Override
	public VMwareSettings copy(AbstractSettings aAbstractSettings)
	{
		if (aAbstractSettings == null)
		{
			return clone();
		}
		else if (aAbstractSettings instanceof VMwareSettings)
		{
			VMwareSettings vmw = (VMwareSettings)aAbstractSettings;
			// Uses the clone(AbstractApplicationSettings) overload, so copy shares its behaviour
			// but accepts any AbstractSettings.
			clone(vmw);
			
			return vmw;
		}
		else
		{
			throw new RuntimeException("Incompatible type for cloning, VMwareSettings object is required.");
		}
	}
}

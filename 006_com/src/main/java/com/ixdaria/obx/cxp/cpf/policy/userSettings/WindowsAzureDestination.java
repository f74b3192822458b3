/*
 * Describes the Azure cloud destination as a custom destination that adds no values of its own.
 * Its name comes from the cloud constant. Validation checks only the key name that the constructor
 * sets, and equality and cloning defer to the parent class after a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class WindowsAzureDestination extends AbstractCustomDestination
{
	public WindowsAzureDestination()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination");
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.Azure.name();
	}
	
	@Override
	public void validate() throws SettingException
	{
		// Throws SettingException unless the key name still equals the one this class's
		// constructor passes to super.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.WindowsAzureDestination");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		
		if (!(o instanceof WindowsAzureDestination))
		{
			return false;
		}

		// No Azure-specific values exist, so the parent's comparison decides the result once the
		// type matches.
		if (!super.equals(o))
		{
			return false;
		}
		
		WindowsAzureDestination wad = (WindowsAzureDestination)o;
		
		return true;
	}	
	
	@Override
	public String toString()
	{
		return "Windows Azure Destination";
	}

	@Override
	public WindowsAzureDestination clone()
	{
		return clone(new WindowsAzureDestination());
	}
	
	@Override
	public WindowsAzureDestination clone(AbstractCustomDestination cloneValue)
	{
		if (cloneValue == null)
		{
			return clone();
		}
		
		// Other AbstractCustomDestination subtypes are rejected with IllegalArgumentException,
		// because the returned object must be a WindowsAzureDestination.
		if (!(cloneValue instanceof WindowsAzureDestination))
		{
			throw new IllegalArgumentException("[WindowsAzureDestination.clone] Incompatible type, WindowsAzureDestination object is required.");
		}
		
		WindowsAzureDestination wad = (WindowsAzureDestination)cloneValue;
		
		super.clone(wad);
		
		return wad;		
	}	
}

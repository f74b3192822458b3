/*
 * Marks a local destination: a custom destination under a fixed key name that reports
 * IConstant$Cloud.Local as its name and holds no values of its own. validate accepts only that key
 * name, equals checks the type and then defers to the superclass, and clone copies into a
 * LocalDestination target.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class LocalDestination extends AbstractCustomDestination 
{
	public final static String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination";

	public LocalDestination()
	{
		super(KEY_NAME);
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.Local.name();
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(KEY_NAME))
			throw new SettingException("Namespace must be " + KEY_NAME);
	}

	@Override
	public boolean equals(Object obj)
	{	
		if (obj == null)
			return false;
		
		if (!(obj instanceof LocalDestination))
			return false;
		
		// With no fields of its own, the superclass comparison decides equality once the type
		// matches.
		if (!(super.equals(obj)))
			return false;
		
		LocalDestination myLocalDestination = (LocalDestination) obj;

		return true;
	}

	@Override
	public String toString()
	{
		return "Local Destination";
	}
	
	@Override
	public LocalDestination clone()
	{	
		return clone(new LocalDestination());
	}
	
	@Override
	public LocalDestination clone(AbstractCustomDestination obj) 
	{
		// A null target falls back to clone(), which builds a new default LocalDestination.
		if( obj == null ) 
		{
			return clone();
		}
		else if( !( obj instanceof LocalDestination )  ) 
		{
			String msg = "[LocalDestination.clone] Incompatible type, " + LocalDestination.class.getSimpleName() +  " object is required.";
			throw new IllegalArgumentException(msg);
		}
		
		LocalDestination myLocalDestination = (LocalDestination) obj;
		
		// The superclass copies its state into obj, and that same instance is returned.
		super.clone( obj );
		
		return myLocalDestination;
	}

}

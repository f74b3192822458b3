/*
 * Marks a Google Cloud Storage destination: a custom destination under a fixed key name that
 * reports IConstant$Cloud.GCS as its name and adds no values of its own. validate accepts only
 * that key name, equals checks the type and then defers to AbstractCustomDestination, and clone
 * copies into a target of the same type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class GoogleCloudStorageDestination extends AbstractCustomDestination {

	public final static String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleCloudStorageDestination";

	public GoogleCloudStorageDestination()
	{
		super(KEY_NAME);
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.GCS.name();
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
		
		if (!(obj instanceof GoogleCloudStorageDestination))
			return false;
		
		// No fields are added here, so once the type matches the superclass comparison is the
		// whole test.
		if (!(super.equals(obj)))
			return false;
		
		GoogleCloudStorageDestination myGoogleCloudStorageDestination = (GoogleCloudStorageDestination) obj;

		return true;
	}

	@Override
	public String toString()
	{
		return "Google Cloud Storage Destination";
	}
	
	@Override
	public GoogleCloudStorageDestination clone()
	{	
		return clone(new GoogleCloudStorageDestination());
	}
	
	@Override
	public GoogleCloudStorageDestination clone(AbstractCustomDestination obj) 
	{
		// A null target falls back to clone(), which supplies a fresh default instance.
		if( obj == null ) 
		{
			return clone();
		}
		else if( !( obj instanceof GoogleCloudStorageDestination )  ) 
		{
			String msg = "[GoogleCloudStorageDestination.clone] Incompatible type, " + GoogleCloudStorageDestination.class.getSimpleName() +  " object is required.";
			throw new IllegalArgumentException(msg);
		}
		
		GoogleCloudStorageDestination myGoogleCloudStorageDestination = (GoogleCloudStorageDestination) obj;
		
		// The superclass copies its state into obj, and the same instance is returned.
		super.clone( obj );
		
		return myGoogleCloudStorageDestination;
	}
	

}

/*
 * Marks an FTP destination: a custom destination with its own fixed key name, reporting
 * IConstant$Cloud.FTP as its name, and holding no values of its own. Equality and copying are
 * handed to AbstractCustomDestination after a type check.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class FtpDestination extends AbstractCustomDestination 
{
	public final static String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.userSettings.FtpDestination";

	public FtpDestination()
	{
		super(KEY_NAME);
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.FTP.name();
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
		
		if (!(obj instanceof FtpDestination))
			return false;
		
		// With no fields of its own, equality is whatever AbstractCustomDestination.equals decides
		// once the type matches.
		if (!(super.equals(obj)))
			return false;
		
		FtpDestination myFtpServer = (FtpDestination) obj;

		return true;
	}

	@Override
	public String toString()
	{
		return "FTP Destination";
	}
	
	@Override
	public FtpDestination clone()
	{	
		return clone(new FtpDestination());
	}
	
	@Override
	public FtpDestination clone(AbstractCustomDestination obj) 
	{
		// A null target falls back to clone(), which builds a fresh FtpDestination as the target.
		if( obj == null ) 
		{
			return clone();
		}
		else if( !( obj instanceof FtpDestination )  ) 
		{
			String msg = "[FtpDestination.clone] Incompatible type, " + FtpDestination.class.getSimpleName() +  " object is required.";
			throw new IllegalArgumentException(msg);
		}
		
		FtpDestination myFtpServer = (FtpDestination) obj;
		
		// The superclass copies its state into obj, and that same instance is returned.
		super.clone( obj );
		
		return myFtpServer;
	}

}

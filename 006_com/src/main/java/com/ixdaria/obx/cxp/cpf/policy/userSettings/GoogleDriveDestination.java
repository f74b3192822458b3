/*
 * Describes a Google Drive destination that carries a client ID and client secret as string values
 * on top of the custom-destination base. The no-argument constructor fills both from the built-in
 * defaults in IConstant$Customizable, while the setters store whatever they are given. The getters
 * return those same built-in defaults when reading raises InvalidValueTypeExpt, so equals, which
 * compares through the getters, can treat such an entry as equal to the default. validate and
 * clone follow the same pattern as the other destination types.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class GoogleDriveDestination extends AbstractCustomDestination 
{
	public final static String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveDestination";

	protected final static String CLIENT_ID = "client-id";
	
	protected final static String CLIENT_SECRET = "client-secret";

	public GoogleDriveDestination()
	{
		// Both values come from IConstant$Customizable, so a default instance equals one built
		// with those two values passed explicitly.
		this(IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue());
	}
	
	public GoogleDriveDestination(String clientId, String clientSecret)
	{
		super(KEY_NAME);
		
		setClientID(clientId);
		setClientSecret(clientSecret);
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.GDrive.name();
	}

	public String getClientID()
	{
		try
		{
			// If the stored value cannot be read as a string, the built-in client ID is returned
			// in place of an exception; getClientSecret does the same with the built-in secret.
			return getStringValue(CLIENT_ID);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			// Assign community client id by default if no client id found.
			return IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue();
		}
	}
	
	public void setClientID(String clientId)  
	{				
		// Not assign community client id here; the value is stored as given.
		updateValue(CLIENT_ID, clientId);
	}
	
	public String getClientSecret()
	{
		try
		{
			return getStringValue(CLIENT_SECRET);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			// Assign community client secret by default if no client secret found.
			return IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue();
		}
	}
	
	public void setClientSecret(String clientSecret)  
	{				
		// Not assign community client secret here; the value is stored as given.
		updateValue(CLIENT_SECRET, clientSecret);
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
		
		if (!(obj instanceof GoogleDriveDestination))
			return false;
		
		// The base destination fields are checked first, then the client ID and secret are
		// compared through StringUtil.areEqual using the getter results, so fallback defaults take
		// part in the comparison.
		if (!(super.equals(obj)))
			return false;
		
		GoogleDriveDestination myGoogleDriveServer = (GoogleDriveDestination) obj;
		
		if (!StringUtil.areEqual(this.getClientID(), myGoogleDriveServer.getClientID()))
			return false;
				
		if (!StringUtil.areEqual(this.getClientSecret(), myGoogleDriveServer.getClientSecret()))
			return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		return "Google Drive Destination: Client ID = " + getClientID() + ", Client Secret = " + getClientSecret();
	}
	
	@Override
	public GoogleDriveDestination clone()
	{	
		return clone(new GoogleDriveDestination());
	}
	
	@Override
	public GoogleDriveDestination clone(AbstractCustomDestination obj) 
	{
		// A null target falls back to clone(), which starts from a default instance holding the
		// built-in client values before the copy overwrites them.
		if( obj == null ) 
		{
			return clone();
		}
		else if( !( obj instanceof GoogleDriveDestination )  ) 
		{
			String msg = "[GoogleDriveDestination.clone] Incompatible type, " + GoogleDriveDestination.class.getSimpleName() +  " object is required.";
			throw new IllegalArgumentException(msg);
		}
		
		GoogleDriveDestination myGoogleDriveServer = (GoogleDriveDestination) obj;
		
		// The superclass copies its state into obj, which is then returned as the clone.
		super.clone( obj );
		
		return myGoogleDriveServer;
	}

}

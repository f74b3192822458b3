/*
 * Keeps an Amazon Cloud Drive backup destination as keyed settings on top of the OAuth2
 * destination base. Client id and secret are stored under their own setting names, while token,
 * top directory, user id and display name go through inherited accessors. Every public constructor
 * cascades into the protected one, which hands the class name string to the base and then sets the
 * user fields. getAccessInfo and setAccessInfo convert between the stored settings and a
 * CloudDriveAccessInfo. clone passes a fresh default instance to the base clone, and copy checks
 * the type before handing the target to the base copy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.sharepoint.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;

public class AmazonCloudDriveDestination extends OAuth2CloudStorageDestination 
{	
	public AmazonCloudDriveDestination()
	{
		// Default instance: a generated ID, empty name and user fields, an access info built from
		// nulls, and disabled; clone depends on this constructor for its blank target.
		this(generateID(), "", "", "", new CloudDriveAccessInfo(null, null, null, null, null, null), false);
	}

	public AmazonCloudDriveDestination(String destinationID, String destinationName, String userID, String userDisplayName, CloudDriveAccessInfo accessInfo, boolean enable)
	{
		this(destinationID, destinationName, userID, userDisplayName, accessInfo, enable, new Statistics(), "");
	}
	
	public AmazonCloudDriveDestination(String destinationID, String destinationName, String userID, String userDisplayName, CloudDriveAccessInfo accessInfo, boolean enable, Statistics stat, String comment)
	{
		this("com.ixdaria.obx.cxp.cloud.AmazonCloudDriveDestination", destinationID, destinationName, userID, userDisplayName, accessInfo, enable, stat, comment);	   
	}

	protected AmazonCloudDriveDestination(String className, String destinationID, String destinationName, String userID, String userDisplayName, 
								          CloudDriveAccessInfo accessInfo, boolean enable, Statistics stat, String comment)
	{
		// The base constructor takes no user fields, so user id and display name are written only
		// after it has set up the settings they are stored in.
		super(className, destinationID, destinationName, accessInfo, enable, stat, comment);				
		setUserID(userID);
        setUserDisplayName(userDisplayName);
	}

	public String getType()
    {
        return IConstant$Cloud.CloudDrive.name();
    }
	
	public String getClientId()
    {
		try
		{
			// A stored value of the wrong type comes back as null instead of propagating
			// SettingException$InvalidValueTypeExpt, so callers must accept null here.
			return getStringValue("client-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}		
    }

    protected void setClientId(String clientId)
    {		
		updateValue("client-id", clientId);
    }
    
    public String getClientSecret()
    {
		try
		{
			return getStringValue("client-secret");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}			
    }
    
    protected void setClientSecret(String clientKey)
    {		
		updateValue("client-secret", clientKey);
    }

    protected String getTokenTag()
    {
        // Overrides the base to supply the setting name used for the token value.
        return "refresh-token";
    }
	
	public AccessInfo getAccessInfo(String handlerClass, ProxySettings proxyInfo)
	{
        // Resolves the proxy through the base helper, then packs client id, secret, token, top
        // dir, handler class and proxy in the order the CloudDriveAccessInfo constructor expects.
        ProxyConfig info = getEffectiveProxyInfo(proxyInfo);
        return new CloudDriveAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), handlerClass, info);
	}
	
	public void setAccessInfo(AccessInfo accessInfo)
	{
        // instanceof is false for null, so a null argument also ends in IllegalArgumentException.
        if(!(accessInfo instanceof CloudDriveAccessInfo))
        {
            throw new IllegalArgumentException("[AmazonCloudDriveDestination.setAccessInfo] Incompatible type, IAccessInfo.CloudDrive object is required.");
        }    	
        CloudDriveAccessInfo info = (CloudDriveAccessInfo)accessInfo;
        // Only client id, secret, token and top dir are taken from the access info; user id and
        // display name keep their current values.
        setClientId(info.getClientId());
        setClientSecret(info.getClientSecret());
        setToken(info.getToken());
        setTopDir(info.getTopDir());
	}

    public boolean equals(Object o)
    {
        if(!(o instanceof AmazonCloudDriveDestination))
        {
            return false;
        }
        // Base equality runs first, then only client id and secret are compared here; token and
        // user fields count only as far as the base compares them.
        if (!super.equals(o))
        {
        	return false;
        }
        AmazonCloudDriveDestination destination = (AmazonCloudDriveDestination)o;
        
        if(!StringUtil.isEqual(getClientId(), destination.getClientId()))
        {
            return false;
        }        
        if(!StringUtil.isEqual(getClientSecret(), destination.getClientSecret()))
        {
            return false;
        }
        return true;
    }
    
    protected String getCloudInfo()
    {
    	// Client id and user id pass through StringUtil.toDisplayString, while top dir and display
    	// name are printed as stored; the secret is left out.
    	return ", Top Dir = " + getTopDir() +
    		   ", User ID = " + StringUtil.toDisplayString(getUserID()) +
    		   ", User Display Name = " + getUserDisplayName() +
    		   ", Client ID = " + StringUtil.toDisplayString(getClientId());
    }	

	public AmazonCloudDriveDestination clone()
	{
		return (AmazonCloudDriveDestination)clone(new AmazonCloudDriveDestination());		
	}

	public AmazonCloudDriveDestination copy(IKey iKey)
	{
		// Null yields a clone, a foreign key type throws, and a matching type goes to the typed
		// copy below.
		if (iKey == null)
		{
            return clone();
        }
		else if (!(iKey instanceof AmazonCloudDriveDestination))
		{
            throw new IllegalArgumentException("[AmazonCloudDriveDestination.copy] Incompatible type, AmazonCloudDriveDestination object is required.");
        }
		else
		{
            return copy((AmazonCloudDriveDestination)iKey);
        }
    }

	public AmazonCloudDriveDestination copy(AmazonCloudDriveDestination dest)
	{
		if(dest == null)
		{
            return clone();
        }
		else
		{				
			// The base copies into the argument and the argument, not this object, is returned.
			super.copy(dest);
			return dest;
			}
    }		
		
	public boolean isCloud(IConstant$Cloud cloud)
	{
		// Matches by enum name, so null or any other cloud gives false.
		return((cloud != null) && (IConstant$Cloud.CloudDrive.name().equals(cloud.name())));
	}
	
    public boolean isSizeInfoAvailable()
    {
        return true;
    }	
}

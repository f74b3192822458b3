/*
 * Keeps an Amazon S3 backup destination as keyed settings. The main access key and secret go
 * through base accessors under the tag names this class supplies, while read-only and
 * delete-enabled key pairs and a storage class live under their own setting names. getAccessInfo
 * builds an S3Config from the stored settings and setAccessInfo writes one back. isDeleteDisabled
 * combines the immutable flag with the delete-enabled pair. clone fills a fresh default instance
 * through the base, and copy checks the type before delegating to the base copy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.sharepoint.S3Config;

public class AmazonS3Destination extends CloudStorageDestination 
{
	public AmazonS3Destination()
	{
		// Default: generated ID, empty name, an S3Config of empty strings and nulls, not
		// immutable, and disabled; clone uses it as its blank target.
		this(generateID(), "", new S3Config("", "", null, null, "", "", "", false), false);
	}

	public AmazonS3Destination(String destinationID, String destinationName, S3Config s3Config, boolean enable)
	{
		this(destinationID, destinationName, s3Config, enable, new Statistics(), "");
	}
	
	public AmazonS3Destination(String destinationID, String destinationName, S3Config s3Config, boolean enable, Statistics stat, String comment)
	{
		this("com.ixdaria.obx.cxp.cloud.AmazonS3Destination", destinationID, destinationName, s3Config, enable, stat, comment);
	}

	protected AmazonS3Destination(String className, String destinationID, String destinationName, AccessInfo accessInfo, boolean enable, Statistics stat, String comment)
	{
		super(className, destinationID, destinationName, accessInfo, enable, stat, comment);
	}
	
	public String getReadOnlyAccessKey()
	{
		try
		{
			// Unlike the Cloud Drive getters, a wrong stored type yields an empty string here, not
			// null.
			return getStringValue("ro-access-key-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}  
		return "";
	}

	public void setReadOnlyAccessKey(String accessKey)
	{
        updateValue("ro-access-key-id", accessKey);
	}
	
	public String getReadOnlySecretKey()
	{
		try
		{
			return getStringValue("ro-secret-access-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		} 
		return "";
	}

	public void setReadOnlySecretKey(String secretKey)
	{
        updateValue("ro-secret-access-key", secretKey);
	}

	public boolean isReadOnlyKeysExist()
	{
		// Checks only for null; empty strings count as present.
		return ((getReadOnlyAccessKey() != null) && (getReadOnlySecretKey() != null));
	}

	public String getDeleteEnabledAccessKey()
	{
		try
		{
			return getStringValue("delete-access-key-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setDeleteEnabledAccessKey(String accessKey)
	{
        updateValue("delete-access-key-id", accessKey);
	}
	
	public String getDeleteEnabledSecretKey()
	{
		try
		{
			return getStringValue("delete-secret-access-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}
		return "";
	}

	public void setDeleteEnabledSecretKey(String secretKey)
	{				
        updateValue("delete-secret-access-key", secretKey);
	}
		
	public String getType()
    {
        return IConstant$Cloud.S3.name();
    }

    protected String getAccessKeyTag()
    {
        return "access-key-id";
    }

    protected String getSecretTag()
    {
        return "secret-access-key";
    }

	public AccessInfo getAccessInfo(String handlerClass, ProxySettings proxyInfo)
	{
        ProxyConfig info = getEffectiveProxyInfo(proxyInfo);
        // Argument order must match the S3Config constructor: main keys, delete-enabled keys, top
        // dir, location, storage class, immutable flag, handler class, proxy.
        return new S3Config(getAccessKey(), getSecret(), getDeleteEnabledAccessKey(), getDeleteEnabledSecretKey(), getTopDir(), getLocation(), getStorageClass(), isImmutable(), handlerClass, info);
	}
	
	public void setAccessInfo(AccessInfo accessInfo)
	{
        // A null argument also fails this instanceof test and throws.
        if(!(accessInfo instanceof S3Config))
        {
            throw new IllegalArgumentException("[AmazonS3Destination.setAccessInfo] Incompatible type, IAccessInfo.S3 object is required.");
        }    	
        S3Config s3Config = (S3Config)accessInfo;
        // Read-only and delete-enabled keys are not taken from the S3Config and keep their current
        // values; storage class is read from getSignatureRegion2.
        setTopDir(s3Config.getTopDir());
        setAccessKey(s3Config.getAccessKey());
        setSecret(s3Config.getSecret());
        setLocation(s3Config.getLocation());
        setStorageClass(s3Config.getSignatureRegion2());
        setImmutable(s3Config.isImmutable());
	}

	public String getStorageClass()
	{
		try
		{
			return getStringValue("storage-class");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}  
		return "";
	}

	public void setStorageClass(String name)
	{
		updateValue("storage-class", name);
	}			
	
    public boolean equals(Object o)
    {
        if(!(o instanceof AmazonS3Destination))
        {
            return false;
        }
        if (!super.equals(o))
        {
        	return false;
        }
        
        AmazonS3Destination destination = (AmazonS3Destination)o;
                
        // After the base check only the delete-enabled pair is compared here; read-only keys and
        // storage class do not affect equality in this method.
        if(!StringUtil.isEqual(getDeleteEnabledAccessKey(), destination.getDeleteEnabledAccessKey()))
        {
            return false;
        }
        if(!StringUtil.isEqual(getDeleteEnabledSecretKey(), destination.getDeleteEnabledSecretKey()))
        {
            return false;
        }
        return true;
    }
    
    protected String getCloudInfo()
    {
    	// The secret is left out; the access key is shown through StringUtil.toDisplayString.
    	return ", Top Dir = " + getTopDir() +
    		   ", Access Key ID = " + StringUtil.toDisplayString(getAccessKey()) +
    		   ", Location = " + getLocation();
    }

	public AmazonS3Destination clone()
	{
		return (AmazonS3Destination)clone(new AmazonS3Destination());		
	}

	public AmazonS3Destination copy(IKey iKey)
	{
		if (iKey == null)
		{
            return clone();
        }
		else if (!(iKey instanceof AmazonS3Destination))
		{
            throw new IllegalArgumentException("[AmazonS3Destination.copy] Incompatible type, AmazonS3Destination object is required.");
        }
		else
		{
            return copy((AmazonS3Destination)iKey);
        }
    }

	public AmazonS3Destination copy(AmazonS3Destination dest)
	{
		if(dest == null)
		{
            return clone();
        }
		else
		{				
			// The base copies into the argument, which is returned instead of this object.
			super.copy(dest);
			return dest;
			}
    }
	
	public boolean isCloud(IConstant$Cloud cloud)
	{
		return((cloud != null) && (IConstant$Cloud.S3.name().equals(cloud.name())));
	}

	public boolean isDeleteDisabled()
	{
		// Only an immutable destination can block deletes; with immutable set, key "x" and secret
		// "" give true, while both non-empty give false.
		if(!isImmutable())
		{
			return false;
		}
		
		String deleteAccessKeyID = getDeleteEnabledAccessKey();
		String deleteSecretAccessKey = getDeleteEnabledSecretKey();
		return 	(deleteAccessKeyID == null) || deleteAccessKeyID.isEmpty() ||
        		(deleteSecretAccessKey == null) || deleteSecretAccessKey.isEmpty();
	}
}

/*
 * Keeps a Backblaze backup destination as keyed settings: key id, application key, user agent and
 * a delete-enabled key pair each under its own name, with top dir and the immutable flag held by
 * the base. getAccessInfo packs these with the handler class and the resolved proxy into a
 * BackblazeAccessInfo, and setAccessInfo reads one back. isDeleteDisabled is true only for an
 * immutable destination that lacks a full delete-enabled pair. equals additionally compares both
 * key pairs and top dir, and clone and copy follow the same key pattern as the other destinations.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyInfo;

public class BackblazeDestination extends CloudStorageDestination
{
	public BackblazeDestination()
	{
		// Default: generated ID, empty name, an access info of empty strings and nulls with the
		// flag false, and disabled; clone relies on it.
		this(generateID(), "", new BackblazeAccessInfo("", "", null, null, "", "", false, "", null), false);
	}
	
	public BackblazeDestination(String destinationID, String destinationName, BackblazeAccessInfo accessInfo, boolean enable)
	{
		this(destinationID, destinationName, accessInfo, enable, new Statistics(), "");
	}
	
	public BackblazeDestination(String destinationID, String destinationName, BackblazeAccessInfo accessInfo, boolean enable,
			Statistics stat, String comment)
	{
		this("com.ixdaria.obx.cxp.cloud.BackblazeDestination", destinationID, destinationName, accessInfo, enable, stat, comment);
	}

	protected BackblazeDestination(String className, String destinationID, String destinationName, BackblazeAccessInfo accessInfo,
			boolean enable, Statistics stat, String comment)
	{
		super(className, destinationID, destinationName, accessInfo, enable, stat, comment);
	}

	public String getType()
	{
		return IConstant$Cloud.Backblaze.name();
	}

    public String getKeyId()
    {
		try
		{
			// The main key getters give null on a wrong stored type, while the delete-enabled
			// getters give an empty string.
			return getStringValue("key-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}		
    }
    
    public void setKeyId(String keyId)
    {
        updateValue("key-id", keyId);
    }
    
    public String getApplicationKey()
    {
		try
		{
			return getStringValue("application-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
    }
    
    public void setApplicationKey(String applicationKey)
    {
        updateValue("application-key", applicationKey);
    }
    
    public String getUserAgent()
    {
		try
		{
			return getStringValue("user-agent");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
    }
    
    public void setUserAgent(String userAgent)
    {
        updateValue("user-agent", userAgent);
    }

    public String getDeleteEnabledKeyId()
    {
		try
		{
			return getStringValue("delete-enabled-key-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// Empty instead of null, so isDeleteDisabled sees a wrong stored type the same as a
			// missing key.
			return "";
		}		
    }
    
    public void setDeleteEnabledKeyId(String keyId)
    {
        updateValue("delete-enabled-key-id", keyId);
    }
    
    public String getDeleteEnabledApplicationKey()
    {
		try
		{
			return getStringValue("delete-enabled-application-key");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
    }
    
    public void setDeleteEnabledApplicationKey(String applicationKey)
    {
        updateValue("delete-enabled-application-key", applicationKey);
    }
    
	public boolean isDeleteDisabled()
	{
		// Non-immutable destinations never block deletes; when immutable, key id "x" with an empty
		// application key gives true, and both non-empty give false.
		if(!isImmutable())
		{
			return false;
		}
		
		String deleteKeyID = getDeleteEnabledKeyId();
		String deleteApplicationKey = getDeleteEnabledApplicationKey();
		return 	(deleteKeyID == null) || deleteKeyID.isEmpty() ||
        		(deleteApplicationKey == null) || deleteApplicationKey.isEmpty();
	}
    
    protected String getAccessKeyTag()
    {
        return "key-id";
    }

    protected String getSecretTag()
    {
        return "application-key";
    }

	public IAccessInfo getAccessInfo(String handlerClass, ProxySettings proxyInfo)
	{
        // Resolves the proxy through the base helper before building the access info.
        ProxyInfo info = getEffectiveProxyInfo(proxyInfo);
        // Argument order must match the BackblazeAccessInfo constructor: main pair, delete pair,
        // user agent, top dir, immutable flag, handler class, proxy.
        return new BackblazeAccessInfo(getKeyId(),
        							   getApplicationKey(),
        							   getDeleteEnabledKeyId(),
        							   getDeleteEnabledApplicationKey(),
                                       getUserAgent(),
                                       getTopDir(),
                                       isImmutable(),
                                       handlerClass,
                                       info);
	}

	public void setAccessInfo(IAccessInfo accessInfo)
	{
        // A null argument fails instanceof as well and throws.
        if(!(accessInfo instanceof BackblazeAccessInfo))
        {
            throw new IllegalArgumentException("[BackblazeDestination.setAccessInfo] Incompatible type, IAccessInfo.Backblaze object is required.");
        }
        BackblazeAccessInfo info = (BackblazeAccessInfo)accessInfo;
        // The delete-enabled pair is not taken from the access info, so it keeps its earlier
        // value. The built access info names the constructor slots getAccessInfo fills with the
        // main pair, user agent and immutable flag masterKeyId/masterAppKey, bucket and useSecondary.
        setKeyId(info.getMasterKeyId());
        setApplicationKey(info.getMasterAppKey());
        setUserAgent(info.getBucket());
        setTopDir(info.getTopDir());
        setImmutable(info.isUseSecondary());
	}

	public boolean isCloud(IConstant$Cloud cloud)
	{
		return((cloud != null) && (IConstant$Cloud.Backblaze.name().equals(cloud.name())));
	}

	public boolean isSizeInfoAvailable()
	{
		return true;
	}

	public boolean equals(Object o)
	{
		if(! (o instanceof BackblazeDestination))
		{
			return false;
		}
		
		// Base equality runs first; top dir is compared again here after both key pairs.
		if(!super.equals(o))
		{
			return false;
		}
		
		BackblazeDestination destination = (BackblazeDestination)o;
		
		if(!StringUtil.isEqual(getKeyId(), destination.getKeyId()))
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getApplicationKey(), destination.getApplicationKey()))
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getDeleteEnabledKeyId(), destination.getDeleteEnabledKeyId()))
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getDeleteEnabledApplicationKey(), destination.getDeleteEnabledApplicationKey()))
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getTopDir(), destination.getTopDir()))
		{
			return false;
		}
		
		return true;
	}
	
    protected String getCloudInfo()
    {
    	// Only top dir and the key id, through StringUtil.toDisplayString, are shown; no key
    	// values beyond that.
    	return ", Top Dir = " + getTopDir() + 
    		   ", Account ID = " + StringUtil.toDisplayString(getKeyId());
    }	

	public void validate() throws SettingException
	{
		// No namespace check: the v10 base left validate to Key, which checks nothing, and
		// obs.BackblazeDestination extends this class under its own key name.
	}

	public String toString()
	{
		// Joins type, ID, name and cloud details with the immutable flag, proxy use and statistics
		// formatted by the inherited toString helper.
		return "Destination (" + getType() + "): ID = " + getID() + ", Name = " + getName() + getCloudInfo() +
			   ", Is immutable = " + isImmutable() + ", Is using proxy = " + isUsingProxy() + ", Statistics = [" + toString(getStatistics()) + "]";
	}

	public BackblazeDestination clone()
	{
		// A fresh default instance is the target the base clone fills.
		return (BackblazeDestination)clone(new BackblazeDestination());
	}

	public BackblazeDestination copy(IKey iKey)
	{
		// Null yields a clone, a foreign key type throws, and a matching type goes to the typed
		// copy.
		if(iKey == null)
		{
			return clone();
		}
		else if(!(iKey instanceof BackblazeDestination))
		{
			throw new IllegalArgumentException("[BackblazeDestination.copy] Incompatible type, BackblazeDestination object is required.");
		}
		else
		{
			return copy((BackblazeDestination)iKey);
		}
	}

	public BackblazeDestination copy(BackblazeDestination dest)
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
}

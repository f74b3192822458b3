/*
 * Holds the values of a logon policy as a policy key: an enable flag, an invalid-login count, an
 * attempt period, block minute and hour counts, and a block type. Each value is stored under a
 * fixed value name in the base Key. When the stored type is wrong, the getters fall back to the
 * defaults that the no-argument constructor writes (false, 3, 5, 10, 24, MINUTE). The nested Type
 * enum converts the block type to and from its lowercase stored name. isMatch selects the key by
 * its enable flag.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips every property listed here when it maps this object to or from JSON.
 */
@JsonIgnoreProperties(
{
    "Values",
    "ValueList",
    "ValueSize",
    "SubKeyList",
    "SubKeys",
    "SubKeySize",
    "Attributes",
    "AttributeList",
    "AttributeSize",
    "NestedValues",
    "IPriority",
    "Priority",
    "InheritParentAttribs",
    "Content",
    "ReadOnly",
    "AllowMultiple",
    "KeyName",
    "Id"
})
public class LogonSettings extends Key implements IMatch
{
	public LogonSettings()
	{
		// These defaults match the getters' fallbacks, so a fresh instance and one with malformed
		// values read the same.
		this(false, 3, 5, 10, 24, Type.MINUTE);
	}
	
	public LogonSettings(boolean blnEnable, int iNumOfInvalidLogin, int iInvalidLoginAttemptPeriod, int iBlockMinute, int iBlockHour, Type lsType)
	{
		super(NAMESPACE);
		
		setEnable(blnEnable);
		setNumOfInvalidLogin(iNumOfInvalidLogin);
		setInvalidLoginAttemptPeriod(iInvalidLoginAttemptPeriod);
		setBlockMinute(iBlockMinute);
		setBlockHour(iBlockHour);
		// A null type leaves block-type unset, because setBlockType ignores null.
		setBlockType(lsType);
	}
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setEnable(boolean blnEnable)
	{
		updateValue("enable", blnEnable);
	}
	
	public int getNumOfInvalidLogin()
	{
		try
		{
			return getIntegerValue("num-of-invalid-login");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 3;
		}
	}
	
	public void setNumOfInvalidLogin(int iNumOfInvalidLogin)
	{
		updateValue("num-of-invalid-login", iNumOfInvalidLogin);
	}
	
	public int getInvalidLoginAttemptPeriod()
	{
		try
		{
			return getIntegerValue("invalid-login-attempt-period");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 5;
		}
	}
	
	public void setInvalidLoginAttemptPeriod(int iInvalidLoginAttemptPeriod)
	{
		updateValue("invalid-login-attempt-period", iInvalidLoginAttemptPeriod);
	}
	
	public int getBlockMinute()
	{
		try
		{
			return getIntegerValue("block-minute");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 10;
		}
	}
	
	public void setBlockMinute(int iBlockMinute)
	{
		updateValue("block-minute", iBlockMinute);
	}
	
	public int getBlockHour()
	{
		try
		{
			return getIntegerValue("block-hour");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 24;
		}
	}
	
	public void setBlockHour(int iBlockHour)
	{
		updateValue("block-hour", iBlockHour);
	}
	
	public Type getBlockType()
	{
		try
		{
			String strBlockType = getStringValue("block-type");
			// Matching is case-sensitive against the lowercase names: a stored "hour" gives HOUR,
			// while "HOUR" or any unknown text falls through to MINUTE.
			for(Type obj : Type.values())
			{
				if(obj.getName().equals(strBlockType))
				{
					return obj;
				}
			}
		}
		catch(SettingException$InvalidValueTypeExpt e) {}
		return Type.MINUTE;
	}
	
	public void setBlockType(Type lsType)
	{
		// Null is ignored, so whatever block type was stored before is kept rather than cleared.
		if(lsType == null)
		{
			return;
		}
		updateValue("block-type", lsType.getName());
	}

	@Override
	public void validate() throws SettingException
	{
		// Check namespace is correct
		if (!getKeyName().equals(NAMESPACE))
		{
			throw new SettingException("Namespace must be " + NAMESPACE);
		}
	}

    @Override
    public boolean equals(Object obj)
    {
    	if(!(obj instanceof LogonSettings))
    	{
    		return false;
    	}
    	LogonSettings logonSettings = (LogonSettings) obj;
    	// Fields are compared through the getters in order, so malformed stored values compare as
    	// their defaults.
    	if (this.isEnable() != logonSettings.isEnable())
    	{
    		return false;
    	}
    	if(this.getNumOfInvalidLogin() != logonSettings.getNumOfInvalidLogin())
    	{
    		return false;
    	}
    	if(this.getInvalidLoginAttemptPeriod() != logonSettings.getInvalidLoginAttemptPeriod())
    	{
    		return false;
    	}
    	if (this.getBlockMinute() != logonSettings.getBlockMinute())
    	{
    		return false;
    	}
    	if (this.getBlockHour() != logonSettings.getBlockHour())
    	{
    		return false;
    	}
    	// Enum constants are singletons, so comparing them with != is enough.
    	if (this.getBlockType() != logonSettings.getBlockType())
    	{
    		return false;
    	}	
    	return true;
    }
    
    @Override
    public String toString()
    {
        // Build the values
        StringBuilder sb = new StringBuilder();
        // getBlockType never returns null, so the getName call at the end cannot fail.
        sb.append("Logon Settings : Enable = ").append(isEnable())
          .append(", Num Of Invalid Login = ").append(getNumOfInvalidLogin())
          .append(", Invalid Login Attempt = ").append(getInvalidLoginAttemptPeriod())
          .append(", Block Minute = ").append(getBlockMinute())
          .append(", Block Hour = ").append(getBlockHour())
          .append(", Block Type = ").append(getBlockType().getName());
        return sb.toString();
    }
	
    @Override
    public LogonSettings clone()
    {
    	return clone(new LogonSettings());
    }
    
    public LogonSettings clone(LogonSettings obj)
    {
        if (obj == null)
        {
            // clone() builds a new default instance and passes it back here, so the call recurses
            // at most once.
            return clone();
        }
        // The base class clone receives obj, and that same target object is returned.
        super.clone(obj);
        return obj;
    }

    // Only the ENABLE criterion is understood. Its value is compared with the boolean converted by
    // Policy$Criteria.fromBoolean; any other criterion or criteria type never matches.
    @Override
    public boolean isMatch(IMatch.Criteria criteria)
    {
        if (!(criteria instanceof Policy$Criteria))
        {
            return false;
        }
        
        Policy$Criteria cri = (Policy$Criteria) criteria;
        if (Policy$CriteriaType.ENABLE.getName().equals(cri.getKey()))
        {
            return Policy$Criteria.fromBoolean(isEnable()).equals(cri.getValue());
        }
        else
        {
            return false;
        }
    }

	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings";

	public enum Type
	{
	    MINUTE,
	    HOUR,
	    FOREVER;

	    public String getName()
	    {
	        // Gives the stored form of the type; for example, HOUR becomes "hour".
	        return this.name().toLowerCase();
	    }
	    
	    /**
	     * Unlike getBlockType, this returns null both for a null name and for any name that is not
	     * an exact lowercase match.
	     */
	    public static Type getType(String strName)
	    {
	        if (strName == null)
	        {
	            return null;
	        }
	        for (Type o : values())
	        {
	            if (o.getName().equals(strName))
	            {
	                return o;
	            }
	        }
	        return null;
	    }
	}
}

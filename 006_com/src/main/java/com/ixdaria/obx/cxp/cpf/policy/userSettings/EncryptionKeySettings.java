/*
 * Stores two flags, enable and upload, as named values on a Key under a fixed key name, with false
 * returned when a stored value cannot be read as boolean. The public constructors always use
 * KEY_NAME, while the protected one accepts any key name, though validate here accepts only
 * KEY_NAME. equals compares both flags, and isMatch answers only the enable criterion.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch$Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"})
public class EncryptionKeySettings extends Key implements IMatch
{
	public final static String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings";
	
	public final static String ENABLE = "enable";
	public final static String UPLOAD = "upload";
	
	public EncryptionKeySettings()
	{
		// Defaults: disabled, with upload set to true.
		this(false, true);
	}
	
	public EncryptionKeySettings(boolean enable, boolean upload)
	{
		this(KEY_NAME, enable, upload);
	}

	// Whatever key name is passed here is what validate compares against KEY_NAME, so any other
	// name makes validate throw unless a subclass overrides it.
	protected EncryptionKeySettings(String keyName, boolean enable, boolean upload)
	{
		super(keyName);
		
		setEnable(enable);
		setUpload(upload);
	}

	public boolean isEnable()
	{
		try
		{
			// A value whose stored type is not boolean reads as false; isUpload follows the same
			// rule.
			return getBooleanValue(ENABLE);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return false;
		}
	}
	
	public void setEnable(boolean enable)
	{
		updateValue(ENABLE, enable);
	}

	public boolean isUpload()
	{
		try
		{
			return getBooleanValue(UPLOAD);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return false;
		}
	}
	
	public void setUpload(boolean upload)
	{
		updateValue(UPLOAD, upload);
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
		// Equality depends on the two flags as read through the getters, so a value stored with
		// the wrong type compares as false.
		if (!(obj instanceof EncryptionKeySettings))
			return false;
		
		EncryptionKeySettings myEncryptionKeySettings = (EncryptionKeySettings) obj;

		// Enable
		if (this.isEnable() != myEncryptionKeySettings.isEnable())
			return false;
		
		// Upload
		if (this.isUpload() != myEncryptionKeySettings.isUpload())
			return false;
		
		return true;
	}

	@Override
	public String toString()
	{
		return "Encryption Key Settings : Enable = " + isEnable() + ", Upload = " + isUpload();
	}
	
	@Override
	public EncryptionKeySettings clone()
	{	
		// A default-constructed instance is the target, and the single-argument clone fills it
		// through Key's clone.
		return clone(new EncryptionKeySettings());
	}
	
	public EncryptionKeySettings clone(EncryptionKeySettings obj) 
	{
		// A null target falls back to clone(), which creates one, so the result is never null.
		if( obj == null ) 
		{
			return clone();
		}
		
		super.clone( obj );
		
		return obj;
	}
	
	@Override 
	public boolean isMatch(IMatch$Criteria obj)
	{
	  if (!(obj instanceof Policy$Criteria))
		  return false;
	   
	  Policy$Criteria objCriteria = (Policy$Criteria) obj;
	  
	  // Only the ENABLE criterion key can match, by comparing
	  // Policy$Criteria.ofBoolean(isEnable()) with the criterion's value; any other key or
	  // criteria type gives false.
	  if (Policy$CriteriaType.ENABLE.getName().equals(objCriteria.getKey()))
		  return Policy$Criteria.ofBoolean(this.isEnable()).equals(objCriteria.getValue());
	   
	  return false;
	}
}

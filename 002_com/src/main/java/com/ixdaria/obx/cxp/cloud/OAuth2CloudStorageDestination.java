/*
 * Abstract base for offsite destinations that hold an OAuth2 identity: the user id, display name,
 * token and location are stored as string values in the key. Each getter returns "" when the
 * stored value has the wrong type. Subclasses choose the tag the token is stored under through
 * getTokenTag, which getToken and setToken both use. equals extends the superclass comparison with
 * these four values.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.gsuite.StorageConfig;

public abstract class OAuth2CloudStorageDestination extends OffsiteDestination
{
	protected OAuth2CloudStorageDestination(String pID, String pName, String pComputerID, StorageConfig pCloudAccessInfo, boolean pIsEncryptionEnable, Statistics pStatistics, String pAutoUpdateStatistics)
	{
		super(pID, pName, pComputerID, pCloudAccessInfo, pIsEncryptionEnable, pStatistics, pAutoUpdateStatistics);
	}

	public String getUserID()
	{
		try
		{
			return getStringValue("user-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setUserID(String pUserID)
	{
		updateValue("user-id", pUserID);
	}

	public String getUserDisplayName()
	{
		try
		{
			return getStringValue("user-display-name");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setUserDisplayName(String pUserDisplayName)
	{
		updateValue("user-display-name", pUserDisplayName);
	}

	public String getToken()
	{
		try
		{
			return getStringValue(this.getTokenTag());
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	/**
	 * Subclasses supply the value name for the token, so different OAuth2 destinations can store
	 * it under different tags while sharing the getter and setter.
	 */
	protected abstract String getTokenTag();

	public void setToken(String pToken)
	{
		updateValue(getTokenTag(), pToken);
	}

	public String getLocation()
	{
		try
		{
			return getStringValue("location");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setLocation(String pLocation)
	{
		updateValue("location", pLocation);
	}

	@Override
	public boolean equals(Object pObject)
	{
		if(!(pObject instanceof OAuth2CloudStorageDestination))
		{
			return false;
		}

		if(!super.equals(pObject))
		{
			return false;
		}

		OAuth2CloudStorageDestination idDestObj = (OAuth2CloudStorageDestination) pObject;

		// Each field is compared with StringUtil.isEqual on the getter results, so values stored
		// with the wrong type compare as "".
		if(!StringUtil.isEqual(this.getUserID(), idDestObj.getUserID()))
		{
			return false;
		}
		if(!StringUtil.isEqual(this.getUserDisplayName(), idDestObj.getUserDisplayName()))
		{
			return false;
		}
		if(!StringUtil.isEqual(this.getToken(), idDestObj.getToken()))
		{
			return false;
		}
		if(!StringUtil.isEqual(this.getLocation(), idDestObj.getLocation()))
		{
			return false;
		}

		return true;
	}
}

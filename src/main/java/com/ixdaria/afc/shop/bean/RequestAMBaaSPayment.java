/*
 * Extends the SendPayment request of RequestCbkGoPayment with a co-branding flag and one
 * AMBaaSCobranding sub key. The full constructor passes every payment field, including the drive
 * package, up to the protected parent constructor. It then stores the flag and adds the
 * co-branding object, both with the flag false.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class RequestAMBaaSPayment extends RequestCbkGoPayment
{
	public RequestAMBaaSPayment()
	{
		super("com.ixdaria.afc.shop.bean.RequestAMBaaSPayment");
	}
	
	/**
	 * Unlike the parent's public constructor, this one forwards driverPackage instead of an empty
	 * string.
	 */
	public RequestAMBaaSPayment(String userName, String password, String dataCenter, String lang, String sessionId, byte[] uid, long timestamp, long accessCount, String subsPackage, String driverPackage, String planName, boolean bIsStorageSubs, int iStorageSize, boolean bIncludeVmdbMod, boolean bIsCobranding, String couponCode, String storageDataCenter, AMBaaSCobranding cobrandingInfo)
	{
		super("com.ixdaria.afc.shop.bean.RequestAMBaaSPayment", userName, password, dataCenter, lang, sessionId, uid, timestamp, accessCount, subsPackage, driverPackage, planName, bIsStorageSubs, iStorageSize, bIncludeVmdbMod, couponCode, storageDataCenter);

		setCobranding(bIsCobranding, false);
		addSubKey(cobrandingInfo, false);
	}

	public boolean isCobranding()
	{
		try
		{
			return getBooleanValue("subscription-with-co-branding", false);
		}
		catch (SettingException$InvalidValueTypeExpt ex) {}
		
		return false;
	}

	public void setCobranding(boolean bIsCobranding)
	{
		setCobranding(bIsCobranding, true);
	}
	
	private void setCobranding(boolean bIsCobranding, boolean bNotify)
	{
		updateValue("subscription-with-co-branding", bIsCobranding, bNotify);
	}

	/**
	 * Takes the first AMBaaSCobranding sub key. When there is none, it returns a new default
	 * object that this method does not attach, so changes made to it are not kept on the request.
	 */
	public AMBaaSCobranding getCobrandingInfo()
	{
		List list = getSubKeys(AMBaaSCobranding.class);

		if (list.isEmpty())
		{
			return new AMBaaSCobranding();
		}
		else
		{
			return (AMBaaSCobranding) list.get(0);
		}
	}

	/**
	 * Uses setSubKey here, whereas the constructor uses addSubKey.
	 */
	public void setCobrandingInfo(AMBaaSCobranding cobrandingInfo)
	{
		setSubKey(cobrandingInfo);
	}
}

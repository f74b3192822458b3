/*
 * Builds the SendPayment request. Session fields go to AbstractShopReqApi, and the payment is a
 * set of values under fixed keys: package, drive package, plan, storage and VMDB flags, storage
 * size, coupon and storage location, plus contact person, email, company name and VAT. Billing
 * addresses are kept as RequestBillingAddress sub keys. Fields filled in by the constructor have a
 * private setter taking bNotify, which the constructor calls with false and the public setters
 * call with true. String getters return "" and boolean getters return false when the stored value
 * has the wrong type.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.List;

public class RequestCbkGoPayment extends AbstractShopReqApi
{
	public RequestCbkGoPayment()
	{
		this("com.ixdaria.afc.shop.bean.RequestCbkGoPayment");
	}
	
	/**
	 * Lets subclasses pass their own class name while the operation name stays SendPayment;
	 * RequestAMBaaSPayment uses this.
	 */
	protected RequestCbkGoPayment(String className)
	{
		super(className, "SendPayment");		
	}
	
	/**
	 * Forwards to the protected constructor with this class's name and an empty drive package, so
	 * callers of this form cannot supply one.
	 */
	public RequestCbkGoPayment(String userName, String password, String dataCenter, String lang, String sessionId, byte[] uid, long timestamp, long accessCount, String subsPackage, String planName, boolean bIsStorageSubs, int iStorageSize, boolean bIncludeVmdbMod, String couponCode, String storageDataCenter)
	{
		this("com.ixdaria.afc.shop.bean.RequestCbkGoPayment", userName, password, dataCenter, lang, sessionId, uid, timestamp, accessCount, subsPackage, "", planName, bIsStorageSubs, iStorageSize, bIncludeVmdbMod, couponCode, storageDataCenter);
	}
	
	/**
	 * Writes the eight payment values in a fixed order, each with the flag false, after the super
	 * call has stored the session fields.
	 */
	protected RequestCbkGoPayment(String className, String userName, String password, String dataCenter, String lang, String sessionId, byte[] uid, long timestamp, long accessCount, String subsPackage, String driverPackage, String planName, boolean bIsStorageSubs, int iStorageSize, boolean bIncludeVmdbMod, String couponCode, String storageDataCenter)
	{
		super(className, "SendPayment", userName, password, dataCenter, lang, sessionId, uid, timestamp, accessCount);
		
		setPackage(subsPackage, false);
		setDrivePackage(driverPackage, false);
		setPlan(planName, false);
		setStorage(bIsStorageSubs, false);
		setStorageSize(iStorageSize, false);
		setVMDBModules(bIncludeVmdbMod, false);
		setCouponCode(couponCode, false);
		setStorageLocation(storageDataCenter, false);
	}
	
	public String getPackage()
	{
		try
		{
			return getStringValue("subscription-package", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setPackage(String packageName)
	{
		setPackage(packageName, true);
	}
	
	private void setPackage(String packageName, boolean bNotify)
	{
		updateValue("subscription-package", packageName, bNotify);
	}
	
	public String getDrivePackage()
	{
		try
		{
			return getStringValue("drive-storage-package", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setDrivePackage(String packageName)
	{
		setDrivePackage(packageName, true);
	}
	
	private void setDrivePackage(String packageName, boolean bNotify)
	{
		updateValue("drive-storage-package", packageName, bNotify);
	}
	
	public String getPlan()
	{
		try
		{
			return getStringValue("subscription-plan", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setPlan(String planName)
	{
		setPlan(planName, true);
	}
	
	private void setPlan(String planName, boolean bNotify)
	{
		updateValue("subscription-plan", planName, bNotify);
	}
	
	/**
	 * Passes false as the second argument and also returns false on a type exception, so a
	 * mistyped value reads as no storage.
	 */
	public boolean hasStorage()
	{
		try
		{
			return getBooleanValue("subscription-with-storage", false);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			// ignore exception
		}
			
		return false;
	}
	
	public void setStorage(boolean bIsStorageSubs)
	{
		setStorage(bIsStorageSubs, true);
	}
	
	private void setStorage(boolean bIsStorageSubs, boolean bNotify)
	{
		updateValue("subscription-with-storage", bIsStorageSubs, bNotify);
	}
	
	/**
	 * Storage size is stored as an int under "drive-storage-size"; this class has no getter for
	 * it.
	 */
	public void setStorageSize(int storageSize)
	{
		setStorageSize(storageSize, true);
	}
	
	private void setStorageSize(int storageSize, boolean bNotify)
	{
		updateValue("drive-storage-size", storageSize, bNotify);
	}
	
	public boolean hasVMDBModules()
	{
		try
		{
			return getBooleanValue("subscription-with-vmdb", false);
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			// ignore exception
		}
			
		return false;
	}
	
	public void setVMDBModules(boolean bIncludeVmdbMod)
	{
		setVMDBModules(bIncludeVmdbMod, true);
	}
	
	private void setVMDBModules(boolean bIncludeVmdbMod, boolean bNotify)
	{
		updateValue("subscription-with-vmdb", bIncludeVmdbMod, bNotify);
	}
	
	public String getContactPerson()
	{
		try
		{
			return getStringValue("name", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	/**
	 * Unlike the fields the constructor sets, contact person, email, company name and VAT use the
	 * one-argument updateValue, have no bNotify variant, and are set only after construction.
	 */
	public void setContactPerson(String contactPerson)
	{
		updateValue("name", contactPerson);
	}
	
	public String getEmail()
	{
		try
		{
			return getStringValue("email", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setEmail(String email)
	{
		updateValue("email", email);
	}
	
	public String getCompanyName()
	{
		try
		{
			return getStringValue("company-name", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCompanyName(String companyName)
	{
		updateValue("company-name", companyName);
	}
	
	/**
	 * Lists all RequestBillingAddress sub keys, including those added through addBillingAddress.
	 */
	public List<RequestBillingAddress> getBillingAddresses()
	{
		return getSubKeys(RequestBillingAddress.class);
	}
	
	public void addBillingAddress(RequestBillingAddress address)
	{
		addSubKey(address);
	}
	
	public String getVAT()
	{
		try
		{
			return getStringValue("vat", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setVAT(String vat)
	{
		updateValue("vat", vat);
	}
	
	/**
	 * The coupon code is set by the constructor and can be replaced later through the public
	 * setter, which passes true.
	 */
	public String getCouponCode()
	{
		try
		{
			return getStringValue("coupon-code", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setCouponCode(String couponCode)
	{
		setCouponCode(couponCode, true);
	}
	
	private void setCouponCode(String couponCode, boolean bNotify)
	{
		updateValue("coupon-code", couponCode, bNotify);
	}
	
	public String getStorageLocation()
	{
		try
		{
			return getStringValue("subscription-storage-location", "");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setStorageLocation(String storageDataCenter)
	{
		setStorageLocation(storageDataCenter, true);
	}
	
	private void setStorageLocation(String storageDataCenter, boolean bNotify)
	{
		updateValue("subscription-storage-location", storageDataCenter, bNotify);
	}
}

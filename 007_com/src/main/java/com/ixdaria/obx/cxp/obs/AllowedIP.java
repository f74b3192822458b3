/*
 * Holds one allowed IP range as a configuration key with an ID, a start address and an end
 * address, each stored as a string value under "start-ip" and "end-ip". The constructors store
 * values without validation, while the public setters pass validation on to updateValue. The
 * getters turn a value of the wrong type into an empty string, and clone and copy route through
 * the superclass copy logic.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class AllowedIP extends com.ixdaria.afc.cxp.Key implements Copyable<AllowedIP>
{
	public AllowedIP()
	{
		// A fresh generated ID and empty start and end addresses make the default range.
		this(generateID(), "", "");
	} // AllowedIP()
	
	public AllowedIP(String pID, String pIP1, String pIP2)
	{
		super("com.ixdaria.obx.cxp.obs.AllowedIP", false, true);
		
		setID(pID, false);
		
		setStartIP(pIP1, false);
		
		setEndIP(pIP2, false);
	} // AllowedIP(String, String, String)
	
	public String getStartIP()
	{
		try
		{
			// A stored value of the wrong type yields an empty string here instead of an
			// exception, so equals and toString compare and print "" for it.
			return getStringValue("start-ip");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	} // getStartIP()
	
	public void setStartIP(String pStartIP)
	{
		setStartIP(pStartIP, true);
	} // setStartIP(String)
	
	@JsonIgnore
	private void setStartIP(String pStartIP, boolean pValidate)
	{
		updateValue("start-ip", pStartIP, pValidate);
	} // setStartIP(String, boolean)
	
	public String getEndIP()
	{
		try
		{
			return getStringValue("end-ip");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	} // getEndIP()
	
	public void setEndIP(String pEndIP)
	{
		setEndIP(pEndIP, true);
	} // setEndIP(String)
	
	@JsonIgnore
	private void setEndIP(String pEndIP, boolean pValidate)
	{
		updateValue("end-ip", pEndIP, pValidate);
	} // setEndIP(String, boolean)
	
	@Override
	public boolean equals(Object pObj)
	{
		if (!(pObj instanceof AllowedIP))
		{
			return false;
		} // if
		
		if (this == pObj)
		{
			return true;
		} // if
		
		AllowedIP aip = (AllowedIP) pObj;
		
		// Two ranges match only when ID, start and end all match; the instanceof test above
		// already returns false for null.
		if (!StringUtil.isEqual(getID(), aip.getID()))
		{
			return false;
		} // if
		
		if (!StringUtil.isEqual(getStartIP(), aip.getStartIP()))
		{
			return false;
		} // if
		
		if (!StringUtil.isEqual(getEndIP(), aip.getEndIP()))
		{
			return false;
		} // if
		
		return true;
	} // equals(Object)
	
	@Override
	public String toString()
	{
		return "Allowed IP: ID = " + getID() + ", Start IP = " + getStartIP() + ", End IP = " + getEndIP();
	} // toString()
	
	@Override
	public AllowedIP clone()
	{
		return clone(new AllowedIP());
	} // clone()
	
	@Override
	public AllowedIP clone(AllowedIP pObj)
	{
		return (AllowedIP) super.clone(pObj);
	} // clone(AllowedIP)
	
	@Override
	public AllowedIP copy(IKey pObj)
	{
		// A null argument yields a new clone of this range, and any key that is not an AllowedIP
		// is rejected.
		if (pObj == null)
		{
			return clone();
		} // if
		
		if (!(pObj instanceof AllowedIP))
		{
			throw new IllegalArgumentException("[AllowedIP.copy] Incompatible type, AllowedIP object is required.");
		} // if
		
		return copy((AllowedIP) pObj);
	} // copy(IKey)
	
	public AllowedIP copy(AllowedIP pObj)
	{
		if (pObj == null)
		{
			return clone();
		} // if
		
		super.copy(pObj);
		
		return pObj;
	} // copy(AllowedIP)
} // AllowedIP

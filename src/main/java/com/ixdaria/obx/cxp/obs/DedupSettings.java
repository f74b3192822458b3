/*
 * Stores one ID value under its own key name for deduplication settings, and bases equality and
 * text output on that ID alone.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.StringUtil;

public class DedupSettings extends Key
{
	public static final String	KEYNAME				= "com.ixdaria.obx.cxp.obs.DedupSettings";

	private static final String	ID					= "id";
	
	public DedupSettings()
	{
		// The default ID is the empty string.
		this("");
	}

	public DedupSettings(String id)
	{
		super(KEYNAME);
		
		setID(id);
	}

	public void setID(String id)
	{
		updateValue(ID, id);
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(KEYNAME))
		{
			throw new SettingException("Namespace must be " + KEYNAME);
		} 
		else
		{
			return;
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof DedupSettings))
		{
			return false;
		}
		
		DedupSettings obj = (DedupSettings) object;
		
		// StringUtil.isEqual compares the two IDs, so two instances with the same ID are equal
		// whatever else they hold.
		if (!StringUtil.isEqual(getID(), obj.getID()))
		{
			return false;
		}
		
		return true;
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("Dedup Settings: ");
		buf.append("ID = ").append(getID());
		return buf.toString();
	}

	@Override
	public DedupSettings clone()
	{
		return clone (new DedupSettings());
	}

	/**
	 * Copies into the given instance and returns it; a null target gets a newly built one instead.
	 */
	public DedupSettings clone(DedupSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}
		else
		{
			super.clone(obj);
			return obj;
		}
	}
	
	
}

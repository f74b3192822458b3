/*
 * Extends the cloud destination settings with a fixed key name and with lookups over the
 * destination list. Each ID lookup walks the list in order and returns the first match, or an
 * empty string when nothing matches. The position of destinations in the list therefore decides
 * which ID is reported. The two system-destination lists also keep list order.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;

public class DestinationSettings extends com.ixdaria.obx.cxp.cloud.DestinationSettings
{
	public DestinationSettings()
	{
		// Defaults: a concurrency level of 1 and no destination list.
		this(1, null);
	}

	public DestinationSettings(int concurrencyLevel, ArrayList<AbstractDestination> destinationList)
	{
		this("com.ixdaria.obx.cxp.obs.DestinationSettings", concurrencyLevel, destinationList, false);
	}

	/**
	 * Lets subclasses pass their own key name and the isFinal flag to the superclass; validate in
	 * this class accepts only this class's key name.
	 */
	protected DestinationSettings(String keyName, int concurrencyLevel, ArrayList<AbstractDestination> destinationList, boolean isFinal)
	{
		super(keyName, concurrencyLevel, destinationList, isFinal);
	}

	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.DestinationSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.DestinationSettings");
		}
		else
		{
			return;
		}
	}

	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		buf.append("Destination Settings: ");
		buf.append("Concurrency Level = ").append(getConcurrencyLevel());
		buf.append(", ").append("Destination List = [").append(ListUtil.toDisplayString(getDestinationList())).append("]");
		return buf.toString();
	}
	
	@Override
	public DestinationSettings clone()
	{
		return clone(new DestinationSettings());
	}
	
	public DestinationSettings clone(DestinationSettings obj)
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

	@JsonIgnore
	public String getObsDestinationID()
	{
		for (AbstractDestination dest : getDestinationList())
		{
			// Matches any ObsDestination, or a SystemDestination whose ID is exactly "-102"; the
			// first of either kind in the list wins.
			if (dest instanceof ObsDestination || (dest instanceof SystemDestination && "-102".equals(dest.getID())))
			{
				return dest.getID();
			}
		}
		return "";
	}

	@JsonIgnore
	public String getLocalDestinationID()
	{
		for (AbstractDestination dest : getDestinationList())
		{
			if (dest instanceof LocalDestination)
			{
				return dest.getID();
			}
			
			// System destinations with an ID starting with "-" are checked by number: "-103" gives
			// "103", which is at least 103 and matches, while "-102" gives 102 and is skipped.
			if (dest instanceof SystemDestination && dest.getID().startsWith("-"))
			{
				String id = dest.getID();
				id = id.substring(id.indexOf("-") + 1);
				
				try 
				{
					if (Long.parseLong(id) >= 103)
					{
						return dest.getID();
					}
				}
				catch (NumberFormatException e) 
				{
					// An ID such as "-abc" cannot be parsed and is skipped instead of ending the
					// search.
					continue;
				}
			}
		}
		return "";
	}
	
	@JsonIgnore
	public ArrayList<SystemDestination> getSystemDestinationList()
	{
		// Returns a new list of the system destinations in list order, empty when there are none.
		ArrayList<SystemDestination> systemDest = new ArrayList<SystemDestination>();
		for(AbstractDestination dest : getDestinationList())
		{
			if(dest instanceof SystemDestination)
			{
				systemDest.add((SystemDestination)dest);
			}
		}
		
		return systemDest;
	}
	
	@JsonIgnore
	public ArrayList<String> getSystemDestinationIDList() {
		// Same filter as above, but it collects only the IDs.
		ArrayList<String> systemDest = new ArrayList<String>();
		for(AbstractDestination dest : getDestinationList())
		{
			if(dest instanceof SystemDestination)
			{
				systemDest.add(dest.getID());
			}
		}
		
		return systemDest;
	}

}

/*
 * Subclasses the cloud destination settings to give this package its own clone, copy and text
 * output, plus two ways to list system destinations. By default the concurrency level is 1 and a
 * null destination list is passed to the parent. getSystemDestinationList reads SystemDestination
 * subkeys directly. getSystemDestinationIDList filters the general destination list by type and
 * collects the IDs.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DestinationSettings extends com.ixdaria.obx.cxp.cloud.DestinationSettings
{
	public DestinationSettings()
	{
		this(1, null);
	}
	
	public DestinationSettings(int aConcurrentLevel, List aDestinationList)
	{
		this(DestinationSettings.class.getName(), aConcurrentLevel, aDestinationList, false);
	}
	
	protected DestinationSettings(String aClassName, int aConcurrentLevel, List aDestinationList, boolean aReadonly)
	{
		super(aClassName, aConcurrentLevel, aDestinationList, aReadonly);
	}

	public String toString()
	{
		return "Destination Settings: Concurrency Level = " + getConcurrencyLevel() + ", Destination List = [" + ListUtil.toString(getDestinationList()) + "]";
	}

    public DestinationSettings clone()
    {
        // The blank target comes from the default constructor, with concurrency level 1.
        return (DestinationSettings )clone(new DestinationSettings());
    }

	public DestinationSettings copy(IKey aParam)
	{
		if (aParam == null)
		{
			// A null source falls back to a clone, and any other IKey type is rejected before the
			// typed overload runs.
			return (DestinationSettings )clone();
		}
		else if (!(aParam instanceof DestinationSettings))
		{
			throw new IllegalArgumentException("[DestinationSettings.copy] Incompatible type, DestinationSettings object is required.");
		}

		return copy(((DestinationSettings )aParam));
	}
    
    public DestinationSettings copy(DestinationSettings aParam)
    {
        if (aParam == null)
        {
            return (DestinationSettings )clone();
        }

        super.copy(aParam);
        
        return aParam;
    }

    public List getSystemDestinationList()
    {
        return getSubKeys(SystemDestination.class);
    }
    
    public ArrayList getSystemDestinationIDList()
    {
        // Walks getDestinationList in order and keeps the ID of each SystemDestination entry.
        // Every entry must be an AbstractDestination for the cast, and a list with no system
        // entries gives an empty result.
        ArrayList lIDList = new ArrayList();
        List lDestinationList = getDestinationList();

		for (Iterator i = lDestinationList.iterator(); i.hasNext();)
		{
            AbstractDestination destination = (AbstractDestination )i.next();
            
            if (destination instanceof SystemDestination)
            {
                lIDList.add(destination.getID());
            }
		}

        return lIDList;
    }
    
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}

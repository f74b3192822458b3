/*
 * Holds a destination list and a concurrency level as one settings key. The level is stored under
 * "concurrency-level", and the destinations are kept as sub-keys of type AbstractDestination, so
 * every list accessor goes through the Key sub-key calls. Lookups by ID or by name walk the
 * top-level destinations and, for a PooledDestination, one level of its members, and return the
 * first match in list order. Equality, toString and copy all read values back through the getters.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;

import java.util.List;

public class DestinationSettings 
    extends Key
{
    /**
     * Default is a concurrency level of 1 and no destinations, because setDestinationList ignores
     * the null list.
     */
    public DestinationSettings()
    {
        this(1, null);
    }

    public DestinationSettings(int maxDestination, List<AbstractDestination> destinations)
    {
        this(DestinationSettings.class.getName(), maxDestination, destinations, false);
    }

    /**
     * The level is written before the list. A null list leaves the sub-keys as they are and does
     * not clear them.
     */
    protected DestinationSettings(String typeID, int maxDestination, List<AbstractDestination> destinations, boolean isReadOnly)
    {
        super(typeID, false, isReadOnly);

        setConcurrencyLevel(maxDestination);
        
        setDestinationList(destinations);
    }   
    
    /**
     * A stored value of the wrong type reads as 0.
     */
    public int getConcurrencyLevel()
    {
        try
        {
            return getIntegerValue("concurrency-level");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }
    
    public void setConcurrencyLevel(int maxDestination)
    {
        updateValue("concurrency-level", maxDestination);
    }
    
    /**
     * Reads the same "concurrency-level" key as getConcurrencyLevel, so both return the same
     * number, and setConcurrencyLevel is the setter for both.
     */
    public int getMaxDestination()
    {
        try
        {
            return getIntegerValue("concurrency-level");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }
    
    public List<AbstractDestination> getDestinationList()
    {
        return getSubKeys(AbstractDestination.class);
    }
    
    public void removeAllDestinations()
    {
    	removeSubKeys(AbstractDestination.class);
    }
    
    /**
     * Null is a no-op, so it cannot clear the list; removeAllDestinations does that. Any other
     * list, even an empty one, is handed to replaceAllSubKeys for the AbstractDestination
     * sub-keys.
     */
    public void setDestinationList(List<AbstractDestination> destinations)
    {
        if (destinations == null)
        {
            return;
        }
        
        replaceAllSubKeys(destinations, AbstractDestination.class);
    }
    
    public AbstractDestination getDestination(String destID)
    {
        DestinationPair pair = getDestinationInfo(destID);
        
        return pair != null ? pair.getDestination() :null;
    }
    
    /**
     * Returns the match together with its pool: a top-level hit gives a null parent, and a hit
     * inside a pooled destination gives that pool. For example, with list [a, p], where p is
     * pooled and holds [b], ID "b" fails on a, fails on p's own ID, then matches inside p and
     * returns (b, p). A null or empty ID returns null without reading the list.
     */
    public DestinationPair getDestinationInfo(String destID)
    {
        if (destID == null || "".equals(destID)) return null;

        List<AbstractDestination> destList = getDestinationList();
        
        if (destList == null || destList.isEmpty())
        {
            return null;
        }
        
        // A top-level ID is checked before that pool's members, so a pool whose own ID matches is
        // returned ahead of a member with the same ID. Nesting deeper than one level is not
        // searched.
        for (AbstractDestination dest : destList)
        {
            String id = dest.getID();
            if (destID.equals(id))
            {
                return new DestinationPair(dest, null);
            }
            else if (dest instanceof PooledDestination)
            {
                PooledDestination parent = (PooledDestination) dest;
                
                List<AbstractDestination> subList = parent.getDestinationList();
                for (AbstractDestination sub : subList)
                {
                    id = sub.getID();
                    if (destID.equals(id))
                    {
                        return new DestinationPair(sub, parent);
                    }
                }
            }
        }
        
        return null;
    }
    
    public void addDestination(AbstractDestination dest)
    {
        if (dest == null) return;

        addSubKey(dest);
    }
    
    public void removeDestination(AbstractDestination dest)
    {
        if (dest == null) return;
        
        removeSubKeys(dest);
    }

    // match name instead of ID
    public AbstractDestination getDestinationByName(String destName)
    {
        // Same walk as getDestinationInfo, but it matches on name and does not report the pool.
        // With duplicate names, the first in list order wins.
        if (destName == null || "".equals(destName)) return null;

        List<AbstractDestination> destList = getDestinationList();
        
        if (destList == null || destList.isEmpty())
        {
            return null;
        }
        
        for (AbstractDestination dest : destList)
        {
            String name = dest.getName();
            if (destName.equals(name))
            {
                return dest;
            }
            else if (dest instanceof PooledDestination)
            {
                PooledDestination parent = (PooledDestination) dest;
                
                List<AbstractDestination> subList = parent.getDestinationList();
                for (AbstractDestination sub : subList)
                {
                    name = sub.getName();
                    if (destName.equals(name))
                    {
                        return sub;
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * Only the concurrency level and the destination lists, compared with ListUtil.isEqual, decide
     * equality.
     */
    public boolean equals(Object object)
    {
        if (!(object instanceof DestinationSettings))
        {
            return false;
        }
        
        DestinationSettings other = (DestinationSettings) object;
        
        if (this.getConcurrencyLevel() != other.getConcurrencyLevel())
        {
            return false;
        }

        if (!ListUtil.isEqual(getDestinationList(), other.getDestinationList()))
        {
        	return false;
        }
        
        return true;
    }
    
    public String toString()
    {
        return ("" +
        		"Destination Settings: " +
                "Concurrency Level = " + getConcurrencyLevel() + ", " +
                "Destination List = [" + ListUtil.toString(getDestinationList()) + "]"
                );
    }
    
    /**
     * Passes a fresh default instance to the inherited clone helper.
     */
    public DestinationSettings clone()
    {
        return (DestinationSettings) clone(new DestinationSettings());
    }
    
    /**
     * A null argument returns a clone of this. Any type other than DestinationSettings throws
     * IllegalArgumentException before anything is copied.
     */
    public DestinationSettings copy(IKey another)
    {
        if (another == null)
        {
            return clone();
        }
        else if (!(another instanceof DestinationSettings))
        {
            throw new IllegalArgumentException("[DestinationSettings.copy] Incompatible type, DestinationSettings object is required.");
        }
        
        return (DestinationSettings) copy((DestinationSettings) another);
    }
    
    /**
     * Hands the argument to the base Key.copy and returns that argument, not this. Null falls back
     * to a clone.
     */
    public DestinationSettings copy(DestinationSettings another)
    {
        if (another == null)
        {
            return clone();
        }
        
        super.copy(another);
        
        return another;
    }
}

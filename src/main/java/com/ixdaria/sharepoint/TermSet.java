/*
 * A term set entity that identifies itself by its own id. It reads its contact, term-creation
 * flag, stakeholders and per-language names from the stored JSON, returning null or a fallback
 * when a value cannot be read.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class TermSet extends TermBase
{

    @Override
    public String getNullId()
    {
        return getId();
    }

    public String getContact()
    {
        try
        {
            return getPqValues().getString("Contact");
        }
        catch(Throwable e)
        {
            return null;
        }
    }

    public String getOpenForTermCreation()
    {
        try
        {
            return getPqValues().getBoolean("IsOpenForTermCreation") ? "true" : "false";
        }
        catch(Throwable e)
        {
            return null;
        }
    }

    /**
     * Blank and unreadable entries are dropped; returns null only when the array itself cannot be
     * read.
     */
    public List getStakeholders()
    {
    	try {
	    	List stakeholders = new LinkedList();
	        JsonArrayWrapper array = getPqValues().getArray("Stakeholders");
	        for (int i = 0; i < array.size(); i++) {
	        	try {
	        		String stakeholder = array.getString(i);
	        		if (!"".equals(stakeholder.trim())) {
	        			stakeholders.add(stakeholder);
					}
	    		} catch (Throwable e) {
				}
			}
	        return stakeholders;
    	} catch (Throwable e) {
        	return null;
		}
    }

    /**
     * Uses the label's Name for lcid; otherwise builds the entity name with the lcid in
     * parentheses, e.g. "Colors (1033)".
     */
    public String getLabelName(String lcid)
    {
        try
        {
            SerializableJsonEntity label = getLabel(lcid);
            if (label != null)
                return label.getObject().getString("Name");
        }
        catch(Throwable e) { }
        return "" + getName() + " (" + lcid + ")";
    }
}

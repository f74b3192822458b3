/*
 * The base for quota items kept as JSON objects with an id, a DisplayName and a LastModified
 * value. getChildArray returns a one-element array that holds the item itself, and subclasses may
 * return real children. getChildren keeps only the array entries that are ProfileItem instances.
 * toDisplayString prints the name, the id, whether the item is ignored or counted, and the time.
 * When the first child is not the item itself, it also prints the children recursively in braces.
 * Subclasses must provide copy.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.QuotaInfo$Item;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ProfileItem extends QuotaInfo$Item
{
    protected ProfileItem(String sJSONObject)
    {
        super(sJSONObject);
    }

    protected ProfileItem(String id, String name, String lastModified)
    {
        // The id and display name are required, while lastModified may be null because the getter
        // maps null to "".
        if (id == null) 
            throw new IllegalArgumentException("[Key] sId cannot be NULL.");
        if (name == null) 
            throw new IllegalArgumentException("[Key] sDisplayName cannot be NULL.");

        setId(id);
        setDisplayName(name);
        setLastModified(lastModified);
    }

    protected JSONArray getChildArray()
    {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(this);
        return jsonArray;
    }
    
    public List<ProfileItem> getChildren()
    {
        List<ProfileItem> items = new LinkedList<>();
        JSONArray jsonArray = getChildArray();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            JSONObject jsonChild = null;
            try
            {
                jsonChild = jsonArray.getJSONObject(i);
            }
            catch (Throwable t)
            {
                if (QuotaUtil.debug) t.printStackTrace();
            }
            // A plain JSONObject entry is skipped, and so is an index whose read failed, because
            // jsonChild stays null and the instanceof test is false.
            if (jsonChild instanceof ProfileItem) items.add((ProfileItem) jsonChild);
        }
        return items;
    }

    public String getName(boolean bExt) 
    {
        // This base version ignores bExt.
        return getDisplayName();
    }

    public String getDisplayName()
    {
        return getString("DisplayName");
    }

    public void setDisplayName(String sDisplayName)
    {
        put("DisplayName", sDisplayName);
    }

    public String getLastModified()
    {
        String lastModified = getString("LastModified");
        // Returns "" rather than null when no value is stored.
        return lastModified != null ? lastModified : "";
    }

    public void setLastModified(String lastModified)
    {
        put("LastModified", lastModified);
    }

    public int getCount()
    {
        return 1;
    }

    // The quota this item uses, as QuotaUtil.getTotalUsage sums it: the item's count (one user or
    // mailbox; HostEntry counts CPU sockets in server mode).
    public long getSize()
    {
        return getCount();
    }
    
    /**
     * This name is for output purpose. It is usually the same as the Display Name.
    **/
    public String getLabel()
    {
        return getDisplayName();
    }
    
    public boolean isIgnored()
    {
        // This base version counts every item, and subclasses may override it.
        return false;
    }
    
    public String toDisplayString(boolean detailed)
    {
        String name = getDisplayName();
        if (detailed) name = name + " (" + getLabel() + ") (" + getName(true) + ")";
        // Example: a non-detailed item named "Alice" with id "u1" gives Alice [u1] - "Count"
        // followed by " Time: " and its last-modified text.
        String s = name + " [" + getId() + "] - \""  + (isIgnored() ? "Ignore" : "Count") + "\"";

        String s1 = s + " Time: " + getLastModified();

        List<ProfileItem> children = getChildren();
        // With the default getChildArray the first child is this item itself. The check stops a
        // leaf from listing itself and recursing without end.
        if (children != null && children.size() > 0 && ! children.get(0).equals(this))
        {
            String t = "";
            for (ProfileItem child : children) 
            {
                if (! "".equals(t)) t = t + ", ";
                t = t + child.toDisplayString(detailed);
            }
            s1 = s1 + " {" + t + "}";
        }
        return s1;
    }
    
    public abstract ProfileItem copy();
    
}

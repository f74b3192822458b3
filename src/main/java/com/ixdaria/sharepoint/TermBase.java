/*
 * Shared base of terms and term sets. It holds per-language labels, an optional term set JSON and
 * raw-string owner attributes, and addAttributes writes each one that is set. Readers take values
 * from the stored JSON and return null, false or empty on failure instead of throwing.
 * populateAttributes copies owner details from a ListFilter, and the owner group text decides
 * isEnabled and isVisible. The child-name map built from the term set's "_Child_Items_" backs
 * hasChildren and remapKeys.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TermBase extends ODataEntity
{

    /**
     * The term set JSON supplies child items for getChildNames and is written out as "AttrTms".
     */
    public void setTermSet(SerializableJsonEntity termSet)
    {
        this.termSet = termSet;
    }

    /**
     * getLabel looks this map up by its lcid argument, so a label is found only under the key
     * given here.
     */
    public void putLabel(String localId, SerializableJsonEntity names)
    {
    	labels.put(localId, names);
    }

    public void setTermSetId(SerializableRawStringEntity id)
    {
    	this.termSetIdAttr = id;
    }

    public void setOwnerId(SerializableRawStringEntity id)
    {
    	this.ownerIdAttr = id;
    }

    public void setOwnerName(SerializableRawStringEntity name)
    {
    	this.ownerNameAttr = name;
    }

    public void setOwnerGroup(SerializableRawStringEntity name)
    {
    	this.ownerGroupAttr = name;
    }

    /**
     * Extends the parent's attributes with each value that is set: "AttrTms", then one "AttrLab"
     * plus key per label in insertion order, then "AttrTsId", "AttrOwrId", "AttrOwrName" and
     * "AttrOwrGroup". Unset fields are left out rather than written empty.
     */
    @Override
    protected JsonObjectWrapper addAttributes(JsonObjectWrapper data)
    {
        JsonObjectWrapper object = super.addAttributes(data);
        if (termSet != null) {
        	object.putString("AttrTms", termSet.serialize());
		}
        for (Iterator it = labels.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			object.putString("AttrLab" + e.getKey(), ((SerializableJsonEntity)e.getValue()).serialize());
		}
    	if (termSetIdAttr != null) {
    		object.putString("AttrTsId", termSetIdAttr.serialize());
		}
    	if (ownerIdAttr != null) {
    		object.putString("AttrOwrId", ownerIdAttr.serialize());
		}
    	if (ownerNameAttr != null) {
    		object.putString("AttrOwrName", ownerNameAttr.serialize());
		}
    	if (ownerGroupAttr != null) {
    		object.putString("AttrOwrGroup", ownerGroupAttr.serialize());
		}
        return object;
    }

    protected SerializableJsonEntity getLabel(String lcid)
    {
        return (SerializableJsonEntity)labels.get(lcid);
    }

    /**
     * Falls back to an empty object, so child-item reads find nothing instead of failing on null.
     */
    protected JsonObjectWrapper getTermSetData()
    {
        return termSet != null ? termSet.getObject() : new JsonObjectWrapper();
    }

    public String getOwner()
    {
        try
        {
            return getPqValues().getString("Owner");
        }
        catch(Throwable e)
        {
            return null;
        }
    }

    public String getAvailableForTagging()
    {
        try
        {
            // Returns the flag as the text "true" or "false", or null when reading it throws.
            return getPqValues().getBoolean("IsAvailableForTagging") ? "true" : "false";
        }
        catch(Throwable e)
        {
            return null;
        }
    }

    /**
     * Copies the named object from getPqValues() into an insertion-ordered map of string values.
     * Returns null when the object cannot be read or any of its values cannot be read as a string.
     */
    protected Map getMapProperty(String name)
    {
        try
        {
            Map map = new LinkedHashMap();
            JsonObjectWrapper props = getPqValues().getObject(name);
            String key;
            for (Iterator it = props.keys(); it.hasNext(); map.put(key, props.getString(key)))
                key = (String)it.next();

            return map;
        }
        catch(Throwable e)
        {
            return null;
        }
    }

    public Map getCustomProperties()
    {
        return getMapProperty("CustomProperties");
    }

    public String getCustomSortOrder()
    {
        try
        {
            return getPqValues().getString("CustomSortOrder");
        }
        catch(Throwable e)
        {
            return null;
        }
    }

    public Map getChildNames()
    {
        return buildChildNameMap();
    }

    /**
     * Maps each child item's Id, passed through TagUtil.stripGuid, to its Name. Unreadable items
     * are skipped, and any other failure yields an empty map, never null. The map is rebuilt on
     * every call.
     */
    private Map buildChildNameMap()
    {
        Map result = new LinkedHashMap();
        try
        {
            JsonArrayWrapper items = getTermSetData().getArray("_Child_Items_");
            for (int i = 0; i < items.size(); i++)
                try
                {
                    JsonObjectWrapper item = items.getObject(i);
                    result.put(TagUtil.stripGuid(item.getString("Id")), item.getString("Name"));
                }
                catch(Throwable e) { }
        }
        catch(Throwable e) { }
        return result;
    }

    /**
     * Splits a colon-separated id list; null or empty input gives null.
     */
    private String[] splitIds(String ids)
    {
        return (ids != null & !"".equals(ids)) ? ids.split(":") : null;
    }

    /**
     * Translates a colon-separated list of old ids through idMap and keeps only new ids that name
     * a child of the term set, joined by colons in input order. Example: with oldKeys "a:b:c",
     * idMap {a=x, b=y} and children {x=Red}, a maps to x, which has a name; b maps to y, which has
     * none; c has no mapping; so the result is "x". Null or empty input is returned as given, and
     * a failure such as a null idMap returns null.
     */
    public String remapKeys(String oldKeys, Map idMap)
    {
        if (oldKeys == null || "".equals(oldKeys))
            return oldKeys;
        try
        {
        	String newKeys = "";
        	Map oldNames = getChildNames();
        	String[] ids = splitIds(oldKeys);
        	if (ids == null) {
				return null;
			}
            for (String oldId : ids)
            {
                String newId = (String) idMap.get(oldId);
                if (newId != null && !"".equals(newId))
                {
                    String name = (String)oldNames.get(newId);
                    if (name != null && !"".equals(name))
                    {
                        if (!"".equals(newKeys))
                        	newKeys = newKeys + ':';
                        newKeys = newKeys + newId;
                    }
                }
            }

            return newKeys;
        }
        catch(Throwable e)
        {
            return null;
        }
    }

    /**
     * Terms report their term set id, or "" when none was populated.
     */
    @Override
    public String getNullId()
    {
        return termSetIdAttr != null ? termSetIdAttr.getText() : "";
    }

    public String getOwnerId() {
		return ownerIdAttr != null ? ownerIdAttr.getText() : "";
	}

    public String getOwnerName() {
		return ownerNameAttr != null ? ownerNameAttr.getText() : "";
	}

    public String getOwnerGroup() {
		return ownerGroupAttr != null ? ownerGroupAttr.getText() : "";
	}

	/**
	 * True only when the owner group text is exactly "isg".
	 */
	@Override
	public boolean isEnabled() {
        try
        {
            return "isg".equals(getOwnerGroup());
        }
        catch(Throwable e)
        {
            return false;
        }
    }

    /**
     * True only when the owner group text is exactly "iscg".
     */
    @Override
    public boolean isVisible() {
        try
        {
            return "iscg".equals(getOwnerGroup());
        }
        catch(Throwable t)
        {
            return false;
        }
    }

    public boolean hasChildren()
    {
        return buildChildNameMap().size() > 0;
    }

    /**
     * Replaces the owner id, name and group with new entities holding the filter's values, and the
     * term set id too when includeId is true. TermStoreApi passes true for terms and false for
     * term sets.
     */
    public void populateAttributes(SerializationMode mode, ListFilter lookupInfo, boolean includeId) {
    	if (includeId) {
    		SerializableRawStringEntity termSetId = new SerializableRawStringEntity();
        	termSetId.setText(mode, lookupInfo.getTermSetId());
        	setTermSetId(termSetId);
		}
    	SerializableRawStringEntity ownerId = new SerializableRawStringEntity();
    	ownerId.setText(mode, lookupInfo.getOwnerId());
    	setOwnerId(ownerId);
    	SerializableRawStringEntity ownerName = new SerializableRawStringEntity();
    	ownerName.setText(mode, lookupInfo.getOwnerName());
    	setOwnerName(ownerName);
    	SerializableRawStringEntity ownerGroup = new SerializableRawStringEntity();
    	ownerGroup.setText(mode, lookupInfo.getOwnerGroup());
    	setOwnerGroup(ownerGroup);
	}

    private LinkedHashMap labels = new LinkedHashMap();
    
    private SerializableJsonEntity termSet;
    
    private SerializableRawStringEntity termSetIdAttr;
    
    private SerializableRawStringEntity ownerIdAttr;
    
    private SerializableRawStringEntity ownerNameAttr;
    
    private SerializableRawStringEntity ownerGroupAttr;

}

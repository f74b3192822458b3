/*
 * A term entity that adds per-id description attributes and an optional source term set to
 * TermBase; addAttributes writes both out. It reads its deprecation flag, local properties and
 * labels from the stored JSON. The label readers take items from the "_Child_Items_" array of the
 * label stored for a language and split them by IsDefaultForLanguage.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Term extends TermBase {

    /**
     * Description entries keyed by local id, written in insertion order as "AttrDesc" plus the
     * key.
     */
    private LinkedHashMap attributes = new LinkedHashMap();
    
    private SerializableJsonEntity sourceTermSet;
    
	public void putAttribute(String localId, SerializableRawStringEntity names) {
    	attributes.put(localId, names);
	}
	
    public void setSourceTermSet(SerializableJsonEntity sourceTermSet) {
		this.sourceTermSet = sourceTermSet;
	}

    /**
     * Extends TermBase's attributes with one string per description entry and, when set, the
     * source term set under "AttrSrcTms".
     */
    @Override
    protected JsonObjectWrapper addAttributes(JsonObjectWrapper data)
    {
        JsonObjectWrapper object = super.addAttributes(data);
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			object.putString("AttrDesc" + e.getKey(), ((SerializableRawStringEntity)e.getValue()).serialize());
		}
    	if (sourceTermSet != null) {
    		object.putString("AttrSrcTms", sourceTermSet.serialize());
		}
        return object;
    }

    protected SerializableRawStringEntity getAttribute(String localId)
    {
    	return (SerializableRawStringEntity) attributes.get(localId);
    }

    public boolean isDeprecated()
    {
        // A missing flag counts as not deprecated.
        return getPqValues().getBooleanOr("IsDeprecated", false);
    }

    public Map getLocalCustomProperties()
    {
        return getMapProperty("LocalCustomProperties");
    }

    /**
     * Returns null when no attribute is stored under name or reading it throws.
     */
    public String getAttributeValue(String name)
    {
        try
        {
        	return getAttribute(name).getText();
        }
        catch(Throwable e)
        {
            return null;
        }
    }

    /**
     * Returns the first label item for lcid that is marked IsDefaultForLanguage; unreadable items
     * are skipped. Returns null when there is no label, no such item, or the structure cannot be
     * read.
     */
    public LocalizedLabel getDefaultLabel(String lcid)
    {
        try
        {
            SerializableJsonEntity result = getLabel(lcid);
            if (result != null) {
                JsonArrayWrapper items = result.getObject().getArray("_Child_Items_");
                for (int i = 0; i < items.size(); i++)
                    try
                    {
                        JsonObjectWrapper item = items.getObject(i);
                        if (item.getBoolean("IsDefaultForLanguage"))
                            return new LocalizedLabel(item.getString("_ObjectIdentity_"), item.getString("Value"));
                    }
                    catch(Throwable e) { }
            }
        }
        catch(Throwable e) { }
        return null;
    }

    /**
     * Collects every label item for lcid that is not marked default, in array order; returns an
     * empty list, never null, when none is found.
     */
    public List getNonDefaultLabels(String lcid)
    {
    	List labels = new LinkedList();
        try
        {
            SerializableJsonEntity result = getLabel(lcid);
            if (result != null) {
                JsonArrayWrapper items = result.getObject().getArray("_Child_Items_");
                for (int i = 0; i < items.size(); i++)
                    try
                    {
                        JsonObjectWrapper item = items.getObject(i);
                        if (!item.getBoolean("IsDefaultForLanguage"))
                            labels.add(new LocalizedLabel(item.getString("_ObjectIdentity_"), item.getString("Value")));
                    }
                    catch(Throwable e) { }
            }
        }
        catch(Throwable e) { }
        return labels;
    }

}

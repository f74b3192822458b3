/*
 * Maps long keys to ABlock values in a TreeMap. Putting an existing key replaces its value, and
 * getEntry returns null for a key that is absent or was removed.
 */
package com.ixdaria.sharepoint;

import java.util.TreeMap;

class ItemIndex
{
    private TreeMap entryList;

    public ItemIndex()
    {
        entryList = new TreeMap();
    }

    public void putEntry(long plIndex, ABlock poData)
    {
        entryList.put(Long.valueOf(plIndex), poData);
    }

    public ABlock getEntry(long plIndex)
    {
        return (ABlock) entryList.get(Long.valueOf(plIndex));
    }

    public void removeEntry(long plIndex)
    {
        entryList.remove(Long.valueOf(plIndex));
    }

}

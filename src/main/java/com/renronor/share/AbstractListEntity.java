/*
 * Holds a list of entities serialized as a JSON array of strings, where each string is one
 * element's own descriptor and is loaded back by a fresh createElement instance.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractListEntity<E extends SerializableEntity> extends SerializableEntity
{    
    private List<E> items = new LinkedList<E>();
    
    public List<E> getItems()
    {
        return items;
    }
    
    /**
     * Copies the given elements into the held list, replacing its contents; null just empties it.
     */
    public void setItems(List<E> list)
    {
        items.clear();
        
        if (list != null)
        {
            items.addAll(list);
        }
    }
    
    protected abstract E createElement();

    @Override
    public void load(EntityOptions options, String s)
    {
        // Appends to the existing items without clearing them; every array entry must be a JSON
        // string, or getString throws.
        JsonArrayWrapper arr = new JsonArrayWrapper(s);
        
        for (int i = 0; i < arr.size(); i++)
        {
            E e = createElement();
            e.load(options, arr.getString(i));
            items.add(e);
        }
    }
    
    @Override
    public String getDescriptor() throws Exception
    {
        JsonArrayWrapper arr = new JsonArrayWrapper();
        
        for (E e : items)
        {
            arr.addString(e.getDescriptor());
        }
        
        return arr.toString();
    }
}

/*
 * Named, id-tagged list of GroupItem objects that grows through addItem. The private no-argument
 * constructor leaves all three fields null.
 */
package com.ixdaria.gsuite;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup
{
    private String id;
    private String name;
    private List/* <GroupItem> */ items;
    
    private ItemGroup() {}

    public ItemGroup( String id, String name )
    {
        this.id = id;
        this.name = name;
        this.items = new ArrayList();
    }
    
    public String getName()
    {
        return name;
    }
    
    public void addItem( GroupItem i )
    {
        items.add( i );
    }
}

/*
 * Item group marking excluded entries; the default constructor makes it active with an empty
 * ArrayList.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Item group for excluded items
 */
public class ExcludeGroup extends ItemGroup {
    public ExcludeGroup() {
        this(true,new ArrayList<Contact2>());
    }

    public ExcludeGroup(boolean active,Collection<Contact2> items) {
        super(active,items);
    }
}

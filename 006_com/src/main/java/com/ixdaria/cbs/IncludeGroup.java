/*
 * Item group marking included entries; by default it is active and starts from an empty ArrayList.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Item group for included items
 */
public class IncludeGroup extends ItemGroup {
    public IncludeGroup() {
        this(true,new ArrayList<Contact2>());
    }

    public IncludeGroup(boolean active,Collection<Contact2> items) {
        super(active,items);
    }
}

package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base class for the include, exclude and schedule groups
 * Stores an active flag and a collection of items
 */
abstract class ItemGroup {
    private boolean active = false;
    /**
     * The constructor always replaces this initial list with the one passed in.
     */
    private Collection<Contact2> items = new ArrayList<Contact2>();

    public ItemGroup(boolean active,Collection<Contact2> items) {
        this.active = active;
        // The collection is kept by reference, so changes made through getItems() or by the
        // original owner are seen on both sides.
        this.items = items;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Collection<Contact2> getItems() {
        return items;
    }

    public void setItems(Collection<Contact2> items) {
        this.items = items;
    }

}

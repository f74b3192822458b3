package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Item group for schedule items of the backup settings
 */
public class ScheduleGroup extends ItemGroup {
    public ScheduleGroup() {
        // Starts active with an empty, mutable list that belongs to this group alone.
        this(true,new ArrayList<Contact2>());
    }

    public ScheduleGroup(boolean active,Collection<Contact2> items) {
        super(active,items);
    }
}

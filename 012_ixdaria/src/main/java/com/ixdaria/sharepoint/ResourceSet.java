/*
 * Serializable holder of a schedule record, an untyped item list and a recurrence value. It has
 * only getters, so nothing in this class sets the fields.
 */
package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.List;

public class ResourceSet implements Serializable {

    private FileRecord schedule;

    private List items;

    private ValueHolder recurrence;

    public FileRecord getSchedule()
    {
        return schedule;
    }

    public List getItems()
    {
        return items;
    }

    public ValueHolder getRecurrence()
    {
        return recurrence;
    }

}

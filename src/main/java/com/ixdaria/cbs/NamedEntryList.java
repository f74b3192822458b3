/*
 * Keeps a name, an active flag, a millisecond timestamp and an untyped ArrayList of entries;
 * addEntry appends to whichever list was last given.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

/**
 * A named, timestamped list of entries
 */
public class NamedEntryList {
    private long timestamp;
    private String name;
    private boolean active;
    private ArrayList entries;

    public NamedEntryList() {
        // Timestamp defaults to the current time in milliseconds at construction, with name
        // Default, inactive and an empty list.
        this(System.currentTimeMillis(),"Default",false,new ArrayList());
    }

    public NamedEntryList(long timestamp,String name,boolean active,ArrayList entries) {
        this.timestamp = timestamp;
        this.name = name;
        this.active = active;
        this.entries = entries;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public long getTimestamp() {
        return timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
    public boolean getActive() {
        return active;
    }


    public void setEntries(ArrayList entries) {
        this.entries = entries;
    }

    /**
     * Appends to the stored list itself, so a list passed in earlier sees the new entry; a null
     * list throws NullPointerException.
     */
    public void addEntry(Object entry) {
        entries.add(entry);
    }

    public ArrayList getEntries() {
        return entries;
    }
}

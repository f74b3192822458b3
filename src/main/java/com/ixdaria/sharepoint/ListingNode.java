/*
 * Read-only view of one listing entry: a validity flag, its path and an EntryList of children.
 */
package com.ixdaria.sharepoint;

public class ListingNode {
    private boolean valid;
    private String path;
    private EntryList children;

    public boolean getValid() {
        return this.valid;
    }

    public String getPath() {return path;}

    public EntryList getChildren() {return this.children;}
}

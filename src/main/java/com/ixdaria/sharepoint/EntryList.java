/*
 * Wraps a raw, untyped List of items, exposed only through getItems.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class EntryList {
    private List items;

    public List getItems() {return items;}
}

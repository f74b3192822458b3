/*
 * Wraps a collection of strings that the lvs and pvs commands parse, and renders it as a JSON
 * array; toString returns that JSON text.
 */
package com.ixdaria.sharepoint;

import java.util.Collection;
import java.util.LinkedList;

import org.json.JSONArray;

public class LvmNameList extends NixBareMetalEntry {

    private Collection items;

    public LvmNameList(String[] items) {
        this.items = new LinkedList<String>();
        for(String item : items) {
            this.items.add(item);
        }
    }

    public LvmNameList(Collection items) {
        // The collection is kept as given, so later changes to it show through.
        this.items = items;
    }

    public Collection getItems() {
        return items;
    }

    public JSONArray toJsonArray() {
        JSONArray itemArray = new JSONArray();
        // Each item is cast to String; a non-string item fails here.
        for(String item : (Collection<String>)items) {
            itemArray.put(item);
        }
        return itemArray;
    }

    @Override
    public String toString() {
        return toJsonArray().toString();
    }

}

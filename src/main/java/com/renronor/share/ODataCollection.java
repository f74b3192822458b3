/*
 * A MetadataJsonObject that holds an ordered list of NamedItem values. getExtraProperties writes
 * them out as a 'results' array built from each item's describe() output.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

public class ODataCollection extends MetadataJsonObject {

    private List<NamedItem> items = new LinkedList<NamedItem>();

    public ODataCollection() {
    }

    public ODataCollection(String type, List<NamedItem> items) {
        super(type);
        // The items are copied into this object's own list, so later adds or removes on the
        // caller's list don't change it. A null argument leaves the list empty.
        if (items != null) this.items.addAll(items);
    }

    public List<NamedItem> getItems() {
        // Returns the live list, so changes made through it alter what getExtraProperties writes.
        return this.items;
    }

    public void addItem(NamedItem item) {
        this.items.add(item);
    }

    @Override
    public boolean isValid() {
        return (items.size() == 0);
    }

    @Override
    protected String getExtraProperties() {
        StringBuilder joinedNamedItems = new StringBuilder();
        for (NamedItem item : items) {
            // A comma goes before each item except the first, judged by whether the builder is
            // still empty. Two items describing as 'a' and 'b' give 'results':['a','b'].
            if (!"".equals(joinedNamedItems.toString())) {
                joinedNamedItems.append(",");
            }
            joinedNamedItems.append(item.describe());
        }
        return "'results':[" + joinedNamedItems.toString() + "]";
    }

}

/*
 * Holds a named, typed value plus an ordered list of ItemProperty children. Both this name and the
 * item names lose any prefix up to the first colon.
 */
package com.renronor.share;

import java.util.LinkedList;
import java.util.List;

public class PropertyWithItems {
    private List<ItemProperty> items = new LinkedList<ItemProperty>();
    private String name;
    private String type;
    private String value;

    public PropertyWithItems(String in_name, String in_type, String in_value) {
        this.name = in_name.substring(in_name.indexOf(":") + 1);
        this.type = in_type;
        this.value = in_value;
    }

    public void addItem(String in_name, String in_type, String in_value) {
        this.items.add(new ItemProperty(in_name, in_type, in_value));
    }

    public boolean hasItems() {
        return !this.items.isEmpty();
    }

    /**
     * The header line always ends with the hasItems flag. Each item then follows on its own line
     * via ItemProperty.toString, for example: Property Name = a, Type = b, Value = c has item ?
     * false.
     */
    public String toString() {
        String str = "Property Name = " + this.name + ", Type = " + this.type + ", Value = " + this.value + " has item ? " + this.hasItems();
        if (this.hasItems()) {
            for (ItemProperty item : this.items) {
                str += "\n";
                str += item.toString();
            }
        }
        return str;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }
}

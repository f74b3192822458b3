/*
 * Holds one name, type and value triple. Any prefix up to the first colon is stripped from the
 * name, so d:Title becomes Title, and a name without a colon stays whole.
 */
package com.renronor.share;

public class ItemProperty {
    String name;
    String type;
    String value;

    public ItemProperty(String in_name, String in_type, String in_value) {
        this.name = in_name.substring(in_name.indexOf(":") + 1);
        this.type = in_type;
        this.value = in_value;

    }

    public String toString() {
        return "Item Name = " + this.name + ", Type = " + this.type + ", Value = " + this.value;
    }
}

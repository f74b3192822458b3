/*
 * Pairs a property tag with its value; construction sets the value's type from the tag so the two
 * agree.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public abstract class PropertyEntry {
    protected PropertyTag tag;
    protected PropertyValue value;

    protected PropertyEntry(PropertyTag pTag, PropertyValue pVal) {
        tag = pTag;
        value = pVal;

        try {
            // Any failure from setType is rethrown as a RuntimeException carrying its message.
            pVal.setType(pTag.getType());
        }
        catch (final Throwable ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    public PropertyTag getTag() {
        return tag;
    }

    public PropertyValue getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + "] " + tag.toString() + " - " + value.toString();
    }
}

/*
 * Base for configuration entries that wrap a vSphere managed object. Subclasses supply the object
 * and a type name. loadDetails reads the object's custom field values into sorted
 * CustomAttributeSpecConfig entries, and writeTo serializes them as a count followed by each
 * entry. Every write helper delegates to the DataOutputWriter taken from the shared
 * VCenterContext, so the byte layout is decided there. The logging helpers send prefixed messages
 * to the host's logger from the same context. loadDetails must run before writeTo, or only a zero
 * count is written.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.mo.ExtensibleManagedObject;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public abstract class ManagedEntityConfig implements VmwareConstants, VimEnumValues {
    protected VCenterContext context = null;
    private CustomAttributeSpecConfig[] customFields = null;
    protected ArrayList customFieldList = new ArrayList();

    public abstract ExtensibleManagedObject getManagedObject();

    protected abstract String getTypeName();

    protected ManagedEntityConfig(VCenterContext context) {
        this.context = context;
    }

    /**
     * Looked up from the context on each call, so context must be non-null by the time any write
     * helper runs.
     */
    private DataOutputWriter getWriter() {
        return context.getContext();
    }

    private void sortByName(ArrayList entryList) {
        Comparator comparator = new CustomFieldNameComparator(this);
        Collections.sort(entryList, comparator);
    }

    private void sortByManagedObjectType(ArrayList entryList) {
        Comparator comparator = new CustomFieldTypeComparator(this);
        Collections.sort(entryList, comparator);
    }

    protected void loadDetails() throws VmException {
        try {
            // Reset first, so a reload that fails or finds no managed object leaves nothing to
            // write instead of stale entries.
            customFields = null;
            ExtensibleManagedObject managedObject = getManagedObject();
            if (managedObject != null) {
                // Failures while reading the custom field values are ignored; the fields are then left out.
                try {
                    CustomFieldValue[] customFieldValue = managedObject.getValues();

                    ArrayList entryList = new ArrayList();
                    for (CustomFieldValue value : customFieldValue) {
                        // The VmException thrown below is also caught by the inner catch, so one
                        // non-string value drops every custom field, not just itself; a null
                        // values array likewise ends in the inner catch.
                        if (!(value instanceof CustomFieldStringValue)) {
                            String msg = "Unexpected non CustomFieldStringValue. Class=" + value.getClass().getName();
                            throw new VmException(msg);
                        }

                        entryList.add(new CustomAttributeSpecConfig(context, (CustomFieldStringValue) value));
                    }

                    // Collections.sort is stable, so sorting by type and then by name orders
                    // entries by name, with entries of equal name kept in type order.
                    sortByManagedObjectType(entryList);
                    sortByName(entryList);

                    customFields = (CustomAttributeSpecConfig[]) entryList.toArray(new CustomAttributeSpecConfig[entryList.size()]);
                }
                catch (Exception ignored) {
                }

            }
        }
        catch (Throwable e) {
            // Only failures outside the inner try reach here, such as getManagedObject throwing or
            // an Error, and they are wrapped with the type name.
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get custom fields", e);
        }
    }

    public void writeTo(DataOutput output) {
        // A null array, from no load or a failed one, is written as count 0, the same as an empty
        // list.
        if (customFields == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, customFields.length);
            for (CustomAttributeSpecConfig customField : customFields) {
                customField.writeTo(output);
            }
        }
    }

    protected boolean isValid() {
        return isHostValid(context);
    }

    protected void log(String message) {
        log(context, getTypeName(), message);
    }

    protected static boolean isHostValid(VCenterContext context) {
        return context.getHost().getLogger().isEnabled();
    }

    protected static void log(VCenterContext context, String type, String message) {
        String fullMessage = LeveledLogger.formatPrefix(type, null, message);
        context.getHost().getLogger().logMessage(fullMessage);
    }

    protected void writeBoolean(DataOutput output, boolean value) {
        getWriter().writeBoolean(output, value);
    }

    protected void writeInt(DataOutput output, int value) {
        getWriter().writeInt(output, value);
    }

    protected void writeIntObject(DataOutput output, Integer value) {
        getWriter().writeNullableInt(output, value);
    }

    protected void writeString(DataOutput output, String value) {
        getWriter().writeNullableString(output, value);
    }

    protected void writeObject(DataOutput output, Object value) {
        getWriter().writeValue2(output, value);
    }

    protected void writeCount(DataOutput output, int value) {
        getWriter().writeShortCount(output, value);
    }

    /**
     * Callers return early when this is false and otherwise go on to write the value's fields, so
     * the marker written here comes before those fields.
     */
    protected boolean writeIfPresent(DataOutput output, Object value) {
        return getWriter().writePresence(output, value);
    }

    protected void writeEnum(DataOutput output, Enum value) {
        getWriter().writeEnum(output, value);
    }
}

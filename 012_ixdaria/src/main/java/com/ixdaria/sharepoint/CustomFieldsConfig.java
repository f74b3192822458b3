/*
 * Loads the string-valued custom fields of a managed object that the subclass supplies, sorts them
 * and serializes them for the backup set. loadCustomFields must run before write for any entries
 * to appear; until then write emits a count of 0. The class also offers logging and typed write
 * helpers, each of which resolves the stream writer from the shared context at call time. The
 * context therefore must be non-null before any helper is used.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.mo.ExtensibleManagedObject;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collections;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * Custom fields for ManagedEntity
 */
public abstract class CustomFieldsConfig implements ConfigSerializable, ConfigWritable
{
    // Reference
    protected ServiceContext context = null;
    
    // Custom fields
    private CustomFieldEntry[] customFields = null;
    /**
     * loadCustomFields builds a local list with the same name, so loading does not fill this
     * field.
     */
    protected ArrayList fieldList = new ArrayList();
    
    /**
     * A null result means the object has no custom fields to load.
     */
    public abstract ExtensibleManagedObject getManagedObject();

    protected CustomFieldsConfig(ServiceContext context)
    {
        this.context = context;
    }
    
    private StreamWriter getSerializer() { return this.context.getStreamWriter(); }
    
    private void sortByName(ArrayList fields)
    {
        Collections.sort(fields, new CustomFieldNameComparator(this));
    }
    
    private void sortByType(ArrayList fields)
    {
        Collections.sort(fields, new CustomFieldTypeComparator(this));
    }

    /**
     * Load custom fields
     * @throws AppException
     */
    protected void loadCustomFields() throws AppException
    {
        try
        {
            // Cleared first so that a failed load or a missing object leaves no entries from an
            // earlier load.
            this.customFields = null;
            ExtensibleManagedObject mo = getManagedObject();
            if (mo == null) return;
            
            try
            {
                // Any failure inside this inner block, including a non-string value, is rethrown
                // and leaves customFields null.
                CustomFieldValue[] valueList = mo.getValues();
                // A null value array leaves customFields null, which write emits as a count of 0.
                if (valueList == null) return;
                ArrayList fieldList = new ArrayList();
                for (CustomFieldValue value : valueList)
                {
                    if (!(value instanceof CustomFieldStringValue))
                    {
                        String tip = "Unexpected non CustomFieldStringValue. Class=" + value.getClass().getName();
                        throw new AppException(tip);
                    }
                    fieldList.add(new CustomFieldEntry(this.context, (CustomFieldStringValue) value));
                }
                // Collections.sort is stable, so the sort by name after the sort by type leaves
                // entries ordered by name. Entries with equal names stay in type order.
                sortByType(fieldList);
                sortByName(fieldList);
                
                this.customFields = (CustomFieldEntry[])fieldList.toArray(new CustomFieldEntry[fieldList.size()]);
            }
            catch (Exception iex) { throw iex; }
        }
        catch (Throwable ex)
        {
            // Errors from the inner block and from outside it, such as from getManagedObject, reach
            // here.
            throw new AppException("[" + getTypeName() + ".loadDetails] Fail to get custom fields", ex);
        }
    }
    
    /**
     * Emits a count followed by each entry's own serialization. A null array and an empty array
     * produce the same output.
     */
    public void write(DataOutput out)
    {
        if (this.customFields == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, this.customFields.length);
            for (CustomFieldEntry field : this.customFields)
            {
                field.write(out);
            }
        }
    }
 
    /**
     * Used as a prefix in the load error message and as the type of each log record.
     */
    protected abstract String getTypeName();
    
    protected boolean isEnabled() { return isEnabledIn(this.context); }
    
    protected void log(String msg) { logMessage(this.context, getTypeName(), msg); }

    /**
     * Static so that callers without an instance can check the logger's enabled flag through a
     * context.
     */
    protected static boolean isEnabledIn(ServiceContext context) { return context.getStorageClient().getLogger().isEnabled(); }
    
    protected static void logMessage(ServiceContext context, String typeName, String msg)
    { 
        context.getStorageClient().getLogger().log(LogRecord.create(typeName, null, msg));
    }

    protected void writeBoolean(DataOutput out, boolean v) { getSerializer().writeBoolean(out, v); }
    
    protected void writeInt(DataOutput out, int v) { getSerializer().writeInt(out, v); }
    
    protected void writeInteger(DataOutput out, Integer v) { getSerializer().writeInteger(out, v); }
    
    protected void writeString(DataOutput out, String v) { getSerializer().writeString(out, v); }
    
    protected void writeObject(DataOutput out, Object v) { getSerializer().writeObject(out, v); }
    
    protected void writeCount(DataOutput out, int v) { getSerializer().writeCount(out, v); }
    
    /**
     * Callers write an object's fields only when this returns true, so the output carries a
     * presence marker before each nullable section.
     */
    protected boolean writeNullable(DataOutput out, Object o) { return getSerializer().writeNullable(out, o); }
    
    protected void writeEnum(DataOutput out, Enum v) { getSerializer().writeEnum(out, v); }
}

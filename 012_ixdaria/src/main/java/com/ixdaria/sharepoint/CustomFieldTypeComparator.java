/*
 * Orders CustomFieldEntry objects by the managed object type of their single field definition, for
 * use with Collections.sort. A null type counts as an empty string, so an untyped entry sorts
 * before typed ones, and types are compared with String.compareTo, which is case-sensitive. The
 * owner passed to the constructor is stored but not read by compare.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomFieldDef;

import java.util.Comparator;

/**
 * Compare 2 custom fields by their type
 */
class CustomFieldTypeComparator implements Comparator
{
    final  CustomFieldsConfig owner;
    CustomFieldTypeComparator(CustomFieldsConfig owner)
    {
        this.owner = owner;
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        try
        {
            String v1 = "";
            // A non-entry on either side compares as equal to anything, so such objects keep their
            // relative place in a stable sort.
            if (!(o1 instanceof CustomFieldEntry)) return 0;
            String v2 = "";
            if (!(o2 instanceof CustomFieldEntry)) return 0;
            
            CustomFieldEntry val1 = (CustomFieldEntry) o1;
            CustomFieldDef[] aDef1 = val1.getFieldDefs();
            CustomFieldEntry val2 = (CustomFieldEntry) o2;
            CustomFieldDef[] aDef2 = val2.getFieldDefs();
            // Entries without exactly one definition sort after all others and compare as
            // equal among themselves.
            if ((aDef1 == null) || (aDef1.length != 1))
            {
                return ((aDef2 == null) || (aDef2.length != 1)) ? 0 : 1;
            }
            if ((aDef2 == null) || (aDef2.length != 1))
            {
                return -1;
            }
            
            v1 = aDef1[0].getManagedObjectType();
            if (v1 == null)
            {
                v1 = "";
            }
            v2 = aDef2[0].getManagedObjectType();
            if (v2 == null)
            {
                v2 = "";
            }
            
            // Plain lexicographic order, for example "A" before "B" gives a negative result.
            return v1.compareTo(v2);
            
        }
        catch (Exception e)
        {
            // Any exception, such as one thrown by getFieldDefs, also yields 0.
            return 0;
        }
    }
}

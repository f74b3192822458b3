package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomFieldDef;

import java.util.Comparator;

/**
 * Compare 2 custom fields by their name
 */
class CustomFieldNameComparator implements Comparator
{
    final  CustomFieldsConfig owner;
    CustomFieldNameComparator(CustomFieldsConfig owner)
    {
        this.owner = owner;
    }
    
    @Override
    public int compare(Object o1, Object o2)
    {
        try
        {
            String v1 = "";
            // A non-entry compares as equal to anything, so it keeps its place in a stable sort.
            if (!(o1 instanceof CustomFieldEntry)) return 0;
            String v2 = "";
            if (!(o2 instanceof CustomFieldEntry)) return 0;
            
            CustomFieldEntry val1 = (CustomFieldEntry) o1;
            CustomFieldDef[] aDef1 = val1.getFieldDefs();
            CustomFieldEntry val2 = (CustomFieldEntry) o2;
            CustomFieldDef[] aDef2 = val2.getFieldDefs();
            // An entry without exactly one definition compares as greater than one with exactly
            // one definition, and as equal to another entry without exactly one definition.
            if ((aDef1 == null) || (aDef1.length != 1))
            {
                return ((aDef2 == null) || (aDef2.length != 1)) ? 0 : 1;
            }
            if ((aDef2 == null) || (aDef2.length != 1))
            {
                return -1;
            }
            
            // A null name is treated as an empty string, so it sorts before any non-empty name.
            v1 = aDef1[0].getName();
            if (v1 == null)
            {
                v1 = "";
            }
            v2 = aDef2[0].getName();
            if (v2 == null)
            {
                v2 = "";
            }
            
            return v1.compareTo(v2);
            
        }
        catch (Exception e)
        {
            return 0;
        }
    }
}

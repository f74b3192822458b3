/*
 * Orders selection items by their sort keys, ignoring case; the constructor does not store the
 * panel it receives.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.util.StringUtil;

import java.util.Comparator;

public class ItemNameComparator implements Comparator<SelectionItem>
{
    
    public ItemNameComparator(JBSetM365GwsItemsSelectionPanel this_)
    {
    }
    
    public int compareNames(SelectionItem a, SelectionItem b)
    {
        // Compares getSortKey values, not getName.
        return StringUtil.compareToIgnoreCase(a.getSortKey(), b.getSortKey());
    }
    
    @Override
    public int compare(SelectionItem a, SelectionItem b)
    {
        return compareNames(a, b);
    }
}

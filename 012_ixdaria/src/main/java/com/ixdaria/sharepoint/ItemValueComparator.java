/*
 * Adapts RecordComparator.equalsRange to ObjectComparator for ItemValue objects. valuesEqual casts
 * both arguments before comparing them.
 */
package com.ixdaria.sharepoint;

final class ItemValueComparator implements ObjectComparator
{

    public boolean itemValuesEqual(ItemValue expected, ItemValue sample)
    {
        return RecordComparator.equalsRange(expected, sample);
    }

    @Override
    public boolean valuesEqual(Object expected, Object sample)
    {
        return itemValuesEqual((ItemValue) expected, (ItemValue) sample);
    }

}

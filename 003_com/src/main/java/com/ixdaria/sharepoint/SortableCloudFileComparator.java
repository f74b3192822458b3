package com.ixdaria.sharepoint;

import java.util.Comparator;

class SortableCloudFileComparator implements Comparator
{
    /**
     * Compare entries.
     * @param item1 item 1
     * @param item2 item 2
     * @return 0 if equals; less than 0 if less than; greater than 0 if greater than.
     */
    public int compareEntries(SortableCloudFile item1, SortableCloudFile item2)
    {
        if (item1 == null || item2 == null)
            return 0;

        ExchangeAttribute exItem1 = item1.getItem();
        ExchangeAttribute exItem2 = item2.getItem();
        if (exItem1 == null || exItem2 == null)
            return item1.compareItems(item2);

        Integer iRet = ExchangeAttribute.compareContainerType(exItem1.getContainerType(), exItem2.getContainerType());
        if (iRet != null)
            return iRet;

        return item1.compareItems(item2);
    }

    /**
     * Compare.
     * @param object1 object 1
     * @param object2 object 2
     * @return 0 if equals; less than 0 if less than; greater than 0 if greater than.
     */
    @Override
    public int compare(Object object1, Object object2)
    {
        return compareEntries((SortableCloudFile)object1, (SortableCloudFile)object2);
    }
}

/*
 * Orders named items by label in natural string order, putting null items and null labels after
 * every non-null label; two nulls compare equal. For example, labels a, null, b sort as a, b,
 * null.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class NameComparator2
    implements Comparator
{
    public int compareNames(AbstractNamedItem object1, AbstractNamedItem object2)
    {
        String name1 = (object1 != null ? object1.getLabel() : null);
        String name2 = (object2 != null ? object2.getLabel() : null);

        if (name1 != null)
        {
            return (name2 != null ? name1.compareTo(name2) : -1);
        }
        
        return (name2 != null ? 1 : 0);
    }

    @Override
    public int compare(Object aObject1, Object aObject2)
    {
        return compareNames((AbstractNamedItem)aObject1, (AbstractNamedItem)aObject2);
    }
}

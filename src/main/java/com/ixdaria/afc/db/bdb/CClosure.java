package com.ixdaria.afc.db.bdb;

import java.util.Comparator;

final class CClosure implements Comparator
{
    /**
     * @param o1 Must be of type IBptree.IKey
     * @param o2 Must be of type IBptree.IKey
     * 
     * @return 0 if o1 and o2 are null. < 0 if o1 is null and o2 is not null > 0 if o1 is not null and o2 is null < 0 if o1 is less than o2 > 0 if o1 is more than o2
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        // The instanceof check already rejects null, so null keys throw here and never reach the
        // null ordering below.
        if ((o1 instanceof IBptree$IKey) == false)
        {
            if (o1 == null)
                throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o1 cannot be null");
            else
                throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o1 is not an instance of IBptree.IKey");
        }

        if ((o2 instanceof IBptree$IKey) == false)
        {
            if (o2 == null)
                throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o2 cannot be null");
            else
                throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o2 is not an instance of IBptree.IKey");
        }

        IBptree$IKey ik1, ik2;

        ik1 = (IBptree$IKey)o1;
        ik2 = (IBptree$IKey)o2;

        // null keys sort first
        if (ik1 == null)
        {
            if (ik2 == null)
                return 0;
            else
                return -1;
        }
        if (ik2 == null)
            return 1;

        // Ordering is fully delegated to the key's compareTo.
        return ik1.compareTo(ik2);
    }
}

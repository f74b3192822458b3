package com.ixdaria.afc.db.bdb;

import java.util.Comparator;

/**
 * <b>BlockDBClosure</b> compares two IBptree$IKey objects.
 */
final class BlockDBClosure implements Comparator
{
    /**
     * Constructor
     */
    public BlockDBClosure()
    {
    }

    /**
     * <b>compare</b> called to compare two objects of IBptree$IKey.
     *
     * @param o1 - type IBptree$IKey.
     * @param o2 - type IBptree$IKey.
     * @return int that is negative, zero or positive depending if left is smaller, equal, or larger than right side respectively.
     */
    @Override
    public final int compare(Object o1, Object o2)
    {
        // instanceof is false for null, so the null test must sit inside this branch to give null
        // its own message.
        if (!(o1 instanceof IBptree$IKey))
        {
            if (o1 == null)
            {
                throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o1 cannot be null");
            }

            throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o1 is not an instance of IBptree$IKey");
        }

        if (!(o2 instanceof IBptree$IKey))
        {
            if (o2 == null)
            {
                throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o2 cannot be null");
            }

            throw new RuntimeException("[BlockDB.IKEY_CMP.compare] o2 is not an instance of IBptree$IKey");
        }

        // The two instanceof checks above already reject null, so key1 and key2 are never null
        // here and the null branches below cannot be reached.
        IBptree$IKey key1 = (IBptree$IKey) o1;
        IBptree$IKey key2 = (IBptree$IKey) o2;

        if (key1 == null)
        {
            if (key2 == null)
            {
                return 0;
            }

            return -1;
        }

        if (key2 == null)
        {
            return 1;
        }
        else
        {
            // Ordering is fully delegated to the key's own compareTo, so this comparator is
            // consistent only as far as IBptree$IKey implementations are.
            return key1.compareTo(key2);
        }
    }
}

/*
 * Orders V6BackupFile records ascending by jobSeq, dirHash and fileHash, then by a rank derived
 * from the record type, then by jobBytes.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class RecordComparator implements Comparator
{
    /**
     * Compare method for comparing 2 V6BackupFile objects.
     */
    public int compareRecords(V6BackupFile a, V6BackupFile b)
    {
        if (a.jobSeq < b.jobSeq)
            return -1;
        else
        if (a.jobSeq > b.jobSeq)
            return 1;

        if (a.dirHash < b.dirHash)
            return -1;
        else
        if (a.dirHash > b.dirHash)
            return 1;

        if (a.fileHash < b.fileHash)
            return -1;
        else
        if (a.fileHash > b.fileHash)
            return 1;

        // Ranks: 3 becomes 1, 0 becomes 2, 5 becomes 4, 6 and 7 keep their value, 9 to 12 all
        // become 8, and any other type keeps its raw value. Example: type 3 sorts before type 0 (1
        // < 2), types 9 and 12 tie, and an unlisted type 1 ties with type 3.
        byte ah = a.type;
        byte bh = b.type;

        // map the record types to their sort order
        switch (ah)
        {
            case 0:
                {ah = 2; break;}
            case 3:
                {ah = 1; break;}
            case 5:
                {ah = 4; break;}
            case 6:
                {ah = 6; break;}
            case 7:
                {ah = 7; break;}
            case 9:
                {ah = 8; break;}
            case 10:
                {ah = 8; break;}
            case 11:
                {ah = 8; break;}
            case 12:
                {ah = 8; break;}
        }//end switch

        switch (bh)
        {
            case 0:
                {bh = 2; break;}
            case 3:
                {bh = 1; break;}
            case 5:
                {bh = 4; break;}
            case 6:
                {bh = 6; break;}
            case 7:
                {bh = 7; break;}
            case 9:
                {bh = 8; break;}
            case 10:
                {bh = 8; break;}
            case 11:
                {bh = 8; break;}
            case 12:
                {bh = 8; break;}
        }//end switch

        if (ah < bh)
            return -1;
        if (ah > bh)
            return 1;

        // jobBytes decides only when neither side is -1; if either is -1 the records compare equal
        // once the type ranks match.
        if ((a.jobBytes != -1) && (b.jobBytes != -1))
        {
            if (a.jobBytes < b.jobBytes)
                return -1;
            if (a.jobBytes > b.jobBytes)
                return 1;

            return 0;
        }
        else
            return 0;
    }

    /**
     * Casts both arguments, so anything other than a V6BackupFile throws ClassCastException.
     */
    public int compare(Object a, Object b)
    {
        return compareRecords((V6BackupFile) a, (V6BackupFile) b);
    }
}

/*
 * Comparator that orders VssInstance entries by the MSSQLBackupManager.getTypeOrder rank of their
 * ID and name, then by name ignoring case; for example a ROOT_TYPE entry (rank 0) sorts before a
 * DATABASE_TYPE entry (rank 2). sortEntries uses it for component listings.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VssInstance;

import java.util.Comparator;

class DatabaseEntryComparator
    implements Comparator
{
    DatabaseEntryComparator(MSSQLBackupManager aOwner)
    {
        owner = aOwner;
    }

    public int compareEntries(VssInstance entryA, VssInstance entryB)
    {
        int a = MSSQLBackupManager.getTypeOrder(entryA.getId(), entryA.getName());
        int b = MSSQLBackupManager.getTypeOrder(entryB.getId(), entryB.getName());

        if (a == b)
        {
            return entryA.getName().compareToIgnoreCase(entryB.getName());
        }
        else
        {
            return a < b ? -1 : 1;
        }
    }

    @Override
    public int compare(Object a, Object b)
    {
        return compareEntries((VssInstance)a, (VssInstance)b);
    }

    final MSSQLBackupManager owner;
}

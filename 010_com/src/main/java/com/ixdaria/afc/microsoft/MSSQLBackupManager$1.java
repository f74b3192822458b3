/*
 * Orders VSS nodes for listing: lower type priority first (root, then System Databases folder,
 * then databases, then everything else), and nodes of equal priority by name, ignoring case.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;

import java.util.Comparator;

class MSSQLBackupManager$1 implements Comparator<IVSSBasic$Node>
{
    final MSSQLBackupManager manager;

    MSSQLBackupManager$1(MSSQLBackupManager manager)
    {
        super();
        this.manager = manager;
    }

    public int compare(IVSSBasic$Node node1, IVSSBasic$Node node2)
    {
        int pri1 = MSSQLBackupManager.getExtTypePriority(node1.getType());
        int pri2 = MSSQLBackupManager.getExtTypePriority(node2.getType());
        if (pri1 == pri2)
        {
            return node1.getName().compareToIgnoreCase(node2.getName());
        }
        else
        {
            // Only the sign matters here; e.g. a DATABASE_TYPE node (priority 2) sorts before an
            // INSTANCE_TYPE node (priority 3, the fallback) whatever their names.
            return pri1 < pri2 ? -1 : 1;
        }
    }
}

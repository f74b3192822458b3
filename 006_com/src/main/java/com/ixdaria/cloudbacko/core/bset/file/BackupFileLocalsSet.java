/*
 * A B+tree value set whose elements are BackupFileLocal entries. newIValue creates each new
 * element, and copy builds a new set through the superclass copy constructor.
 */
package com.ixdaria.cloudbacko.core.bset.file;

import com.ixdaria.afc.bfs.FileValueSet;
import com.ixdaria.afc.db.bdb.IBptree$AbstractValueSet;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.cloudbacko.core.profile.BackupFileLocal;

public class BackupFileLocalsSet
    extends IBptree$AbstractValueSet
    implements FileValueSet
{

    public BackupFileLocalsSet()
    {
    }

    public BackupFileLocalsSet(BackupFileLocalsSet s)
    {
        super(s);
    }

    public IBptree$IValue newIValue()
    {
        return new BackupFileLocal();
    }

    public Object copy()
    {
        return new BackupFileLocalsSet(this);
    }
}

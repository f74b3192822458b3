package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.db.bdb2.TableHandle;

import java.io.File;

/**
 * Orders database handles by the last modified time of their files.
 * Objects other than table handles are treated as {@link BlockDB}.
 */
class IClosure2 implements java.util.Comparator<Object>
{

    @Override
    public int compare(Object arg0, Object arg1)
	{
		// A null on either side counts as equal, which does not keep the ordering consistent when
		// nulls are sorted among other values.
		if (arg0 == null || arg1 == null) return 0;
		else if (arg0 instanceof TableHandle && arg1 instanceof TableHandle)
		{
			TableHandle tableHandle0 = (TableHandle)arg0;
			TableHandle tableHandle1 = (TableHandle)arg1;

			File f0 = new File(tableHandle0.getFilePath());
			File f1 = new File(tableHandle1.getFilePath());
			return Long.valueOf(f0.lastModified()).compareTo(f1.lastModified());
		}
		else
		{
			// A pair of mixed types lands here and fails with ClassCastException.
			BlockDB blockDB0 = (BlockDB)arg0;
			BlockDB blockDB1 = (BlockDB)arg1;

			File f0 = new File(blockDB0.getDbPath());
			File f1 = new File(blockDB1.getDbPath());

			// Files that are missing have a last-modified time of 0, so they sort first.
			return Long.valueOf(f0.lastModified()).compareTo(f1.lastModified());
		}
	}

}

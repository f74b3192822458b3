/*
 * Orders BackupFileLocal items for sorting, directories before files and then by full path.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.Comparator;

/**
 * Orders local backup items with directories first, then by full path.
 */
class IClosure implements Comparator
{
	public int compareLocal( BackupFileLocal i1, BackupFileLocal i2 )
	{
		// If either side is null the two compare as equal.
		if( i1 == null || i2 == null )
		{
			return 0;
		}

		boolean bDir1 = i1.isDir();
		boolean bDir2 = i2.isDir();
		if( bDir1 && !bDir2 )
		{
			return -1;
		}
		if( !bDir1 && bDir2 )
		{
			return 1;
		}
		// Plain String.compareTo, so case matters: "/a/B" sorts before "/a/a" because 'B' (66) is
		// below 'a' (97).
		return i1.getFullPath().compareTo( i2.getFullPath() );
	}

	@Override
	public int compare( Object o1, Object o2 )
	{
		// Arguments that are not BackupFileLocal fail with a ClassCastException.
		return compareLocal( ( BackupFileLocal )o1, ( BackupFileLocal )o2 );
	}
}

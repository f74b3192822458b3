/*
 * Orders File objects by last-modified time, oldest first, through the raw Comparator interface.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator
	implements Comparator
{
	public int compareLastModified( File left, File right )
	{
		// Null sorts before any file, and two nulls compare equal.
		if ( left == null )
		{
			return right == null ? 0 : -1;
		}

		if ( right == null )
		{
			return 1;
		}

		return Long.valueOf( left.lastModified() ).compareTo(
			right.lastModified() );
	}

	@Override
	public int compare( Object left, Object right )
	{
		return compareLastModified( (File)left, (File)right );
	}
}

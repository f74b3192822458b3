/*
 * Orders ABlock objects by ascending block start offset, so two blocks with the same start compare
 * as equal.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

final class BlockFileClosure implements Comparator
{
	public int compare( Object o1, Object o2 )
	{
		// A null argument fails instanceof too, so it is rejected here with the not-an-instance
		// message.
		if ( !( o1 instanceof ABlock) )
		{
			throw new RuntimeException( "[BlockFile.ABLOCK_CMP.compare] o1 is not an instance of ABlock" );
		}
		else if ( !( o2 instanceof ABlock) )
		{
			throw new RuntimeException( "[BlockFile.ABLOCK_CMP.compare] o2 is not an instance of ABlock" );
		}
		else if ( o1 == null )
		{
			throw new RuntimeException( "[BlockFile.ABLOCK_CMP.compare] o1 cannot be null" );
		}
		else if ( o2 == null )
		{
			throw new RuntimeException( "[BlockFile.ABLOCK_CMP.compare] o2 cannot be null" );
		}

		long lStart1 = ( (ABlock) o1 ).getBlockStart();
		long lStart2 = ( (ABlock) o2 ).getBlockStart();
		// Compares instead of subtracting, so widely spaced long offsets cannot overflow an int
		// result.
		if ( lStart1 == lStart2 )
		{
			return 0;
		}
		else if ( lStart1 < lStart2 )
		{
			return -1;
		}
		else
		{
			return 1;
		}
	}
}

/*
 * A comparator that ranks maps with more free space earlier. The constructor accepts an allocation
 * manager but stores nothing from it.
 */
package com.ixdaria.afc.microsoft.pst.ndb.page;

import java.util.Comparator;

// Orders allocation maps descending, nulls first
class AllocationManagerClosure implements Comparator<AMap>
{
	AllocationManagerClosure( AllocationManager manager )
	{
	}

	@Override
	public int compare( AMap m1, AMap m2 )
	{
		if ( m1 == null )
		{
			return m2 == null ? 0 : -1;
		}
		
		if ( m2 == null )
		{
			return 1;
		}
		
		return Long.compare( m2.getFreeSpace( ), m1.getFreeSpace( ) );
	}

}

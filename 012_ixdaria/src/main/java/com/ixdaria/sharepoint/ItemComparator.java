package com.ixdaria.sharepoint;

import java.util.Comparator;

/**
 * Comparator to order item records.
 */
final class ItemComparator implements Comparator
{
	/**
	 * The order is inJobId, dirHash, fileHash, normalised type, then byJobId; hashes compare as
	 * signed ints.
	 */
	public int compareItems( final ItemRecordImpl o1, final ItemRecordImpl o2 )
	{
		if( o1.inJobId < o2.inJobId )
			return -1;
		if( o1.inJobId > o2.inJobId )
			return 1;

		if( o1.dirHash < o2.dirHash )
			return -1;
		if( o1.dirHash > o2.dirHash )
			return 1;
		if( o1.fileHash < o2.fileHash )
			return -1;
		if( o1.fileHash > o2.fileHash )
			return 1;

		int type1 = o1.type;
		int type2 = o2.type;

		// type 3 sorts as type 1, type 5 sorts as type 4
		switch( type1 )
		{
			case 3:
				type1 = 1;
				break;
			case 5:
				type1 = 4;
				break;
		}
		switch( type2 )
		{
			case 3:
				type2 = 1;
				break;
			case 5:
				type2 = 4;
				break;
		}
		if( type1 < type2 )
			return -1;
		if( type1 > type2 )
			return 1;

		// For type 2, byJobId is not compared.
		if( type1 == 2 )
			return 0;

		if( o1.byJobId < o2.byJobId )
			return -1;
		if( o1.byJobId > o2.byJobId )
			return 1;

		// if running out of constraints at this point, then this is comparing the same thing
		return 0;
	}

	@Override
	public int compare(final Object o1, final Object o2)
	{
		return compareItems((ItemRecordImpl) o1, (ItemRecordImpl) o2);
	}
}

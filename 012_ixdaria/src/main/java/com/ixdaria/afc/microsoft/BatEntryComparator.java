package com.ixdaria.afc.microsoft;

import java.util.Comparator;

/**
 * Comparator for BAT entries.
 * Goal is to sort it using its offset value.
 */
final class BatEntryComparator implements Comparator
{
	/**
	 * Compare 2 BAT entries.
	 * @param o1 Object to compare.
	 * @param o2 Object to compare.
	 * @return -1 o1 is smaller than o2
	 *          0 if o1 and o2 are considered equal
	 *          1 o1 is larger than o2
	 */
	final public int compare(Object o1, Object o2)
	{		
		if(o1 == null)
		{
			throw new RuntimeException("[BAT_COMPARATOR.compare] o1 cannot be null");
		}
		
		if(o2 == null)
		{
			throw new RuntimeException("[BAT_COMPARATOR.compare] o2 cannot be null");
		}
		
		if(!(o1 instanceof BatEntry))
		{
			throw new RuntimeException("[BAT_COMPARATOR.compare] o1 is not an instance of " 
															+ " HeaderSection.VHDXBATEntry");
		}

		if(!(o2 instanceof BatEntry))
		{
			throw new RuntimeException("[BAT_COMPARATOR.compare] o2 is not an instance of " 
															+ " HeaderSection.VHDXBATEntry");
		}
		
		BatEntry aBat1 = (BatEntry)o1;
		BatEntry aBat2 = (BatEntry)o2;
		long lOffset1 = aBat1.getOffset();
		long lOffset2 = aBat2.getOffset();

		if (lOffset1 != lOffset2)
		{
			if (lOffset1 < lOffset2)
			{
				return -1;
			}
			else if (lOffset1 > lOffset2)
			{
				return 1;
			}
		}
		
		return 0;
	}
}

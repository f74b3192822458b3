/*
 * Orders mail items by entry type first and then by their own item comparison. A null item
 * compares as equal to anything, and items without attribute data skip the type step.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

final class MailItemComparator implements Comparator
{
	public int compareFiles(MailItemFile mif1, MailItemFile mif2)
	{
		if (mif1 == null || mif2 == null)
		{
			return 0;
		}
		
		ExchangeAttribute ea1 = mif1.getFileInfo();
		ExchangeAttribute ea2 = mif2.getFileInfo();		
		
		if (ea1 == null || ea2 == null)
		{
			return mif1.compareItems(mif2);
		}
		
		Integer iResult = ExchangeAttribute.compareEntryTypes(ea1.getEntryType(), ea2.getEntryType());
		// A null result means the entry types do not decide the order.
		if (iResult != null)
		{
			return iResult;
		}
		
		// Same type here now
		return mif1.compareItems(mif2);
	}
	
	@Override
	public int compare(Object o1, Object o2)
	{
		MailItemFile mif1 = (MailItemFile) o1;
		MailItemFile mif2 = (MailItemFile) o2;
		return compareFiles(mif1, mif2);
	}
}

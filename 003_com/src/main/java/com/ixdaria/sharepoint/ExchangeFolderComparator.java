/*
 * Treats two folder items as equal when the base comparison passes and flags, count, sequence,
 * version and name all match.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.CompareUtil;

public class ExchangeFolderComparator
extends ExchangeBaseComparator
{
	public boolean isEqualBase(ExchangeItemBase src, ExchangeItemBase dst)
	{
		if (!super.equalsItem(src, dst)) return false;

		return 
			src.getFlags() == dst.getFlags() && 
			src.getCount() == dst.getCount() && 
			src.getSequence() == dst.getSequence() && 
			src.getVersion() == dst.getVersion() && 
			CompareUtil.isEqual(src.getName(), dst.getName());
	}

	/**
	 * Both overloads cast their arguments to ExchangeItemBase, so arguments of another type throw
	 * ClassCastException.
	 */
	@Override
	public boolean equalsItem(MailItem item0, MailItem item1)
	{
		return isEqualBase((ExchangeItemBase)item0, (ExchangeItemBase)item1);
	}

	@Override
	public boolean equalsItem(ExchangeItem item0, ExchangeItem item1)
	{
		return isEqualBase((ExchangeItemBase)item0, (ExchangeItemBase)item1);
	}
}
